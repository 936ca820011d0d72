/*
 * Holds an evaluation score together with a total score.
 */
package com.valratec.android.common.model;

public class EvaluationResuleModel {
    public int evaluation_score;
    public int total_score;
}
