package com.valratec.android.common.events;

/**
 * Posted about a library book; type tells what happened to it (the book flip screen posts 2 once
 * the finished reading has been submitted).
 */
public class BookEvent {

    public int type;

    public BookEvent(int type) {
        this.type = type;
    }
}
