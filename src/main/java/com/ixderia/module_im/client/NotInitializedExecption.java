/*
 * Unchecked exception whose message is always the fixed text "Not init!!!".
 */
package com.ixderia.module_im.client;

/**
 * 未初始化的异常
 */
public class NotInitializedExecption extends RuntimeException {

    public NotInitializedExecption() {
        super("Not init!!!");
    }
}
