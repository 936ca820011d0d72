/*
 * Wraps a byte array of image data. The copy constructor, copy and clone all duplicate the array,
 * but the byte[] constructor keeps the caller's array.
 */
package com.lornelio.malt.face;

public class ImageBuffer {
    //图像二进流
    byte[] data;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    public ImageBuffer(ImageBuffer f){
        this.data = f.getData().clone();
    }

    public ImageBuffer(){
        this.data = new byte[22020];
    }

    public ImageBuffer(byte[] data){
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }

    public ImageBuffer copy(){
        return new ImageBuffer(this);
    }
}
