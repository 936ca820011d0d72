/*
 * Holds a face rectangle and an integer score; the package-private fields stay writable from
 * same-package code.
 */
package com.lornelio.malt.face;

import android.graphics.Rect;

public class FaceInfo extends BaseFaceModel {


    Rect rect;

    int score;

    public FaceInfo(Rect rect, int score){
        this.rect = rect;
        this.score = score;
    }


    public Rect getRect() {
        return rect;
    }

    public int getScore() {
        return score;
    }
}
