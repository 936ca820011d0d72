/*
 * Holds a number and whether it was the right answer.
 */
package com.valratec.android.common.model;

public class ParentConfirmModel {
    public boolean isRightAnswer;
    public int number;
}
