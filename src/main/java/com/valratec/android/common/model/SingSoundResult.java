/*
 * Holds a recordId and a nested ScoreResult with rank and overall score.
 */
package com.valratec.android.common.model;

public class SingSoundResult {
    public ScoreResult result;
    public String recordId;


    public class ScoreResult {
        public int rank;
        public int overall;//总分
    }
}
