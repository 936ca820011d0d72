/*
 * Pairs a subject id with a finish flag that defaults to false.
 */
package com.valratec.android.main.model;

public class H5EvaluateStatusModel {

    public String subject_id;
    public boolean finish;

}
