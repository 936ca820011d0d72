/*
 * Carries a single integer field, delay_ms, which defaults to 0.
 */
package com.valratec.android.classroom.model;

public class GameDelayMsModel {

    public int delay_ms;
}
