/*
 * Mutable holder for an image buffer, its dimensions, face info and index.
 */
package com.lornelio.malt.face;

public class FaceResult {

    //图像二进流
    public ImageBuffer image;

    public int width;

    public int height;

    public FaceInfo faceInfo;

    public int index = -1;



}
