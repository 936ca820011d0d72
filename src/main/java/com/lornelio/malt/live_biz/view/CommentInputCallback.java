/*
 * Contract for reading the current comment text and sending it.
 */
package com.lornelio.malt.live_biz.view;

public interface CommentInputCallback {
    String getCommentText();
    void sendCommentText(String text);
}
