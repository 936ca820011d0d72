/*
 * Pairs an id string with an int type that defaults to 0.
 */
package com.valratec.android.main.model;

public class H5PlayAudioModel {

    public String id;
    public int type;
}
