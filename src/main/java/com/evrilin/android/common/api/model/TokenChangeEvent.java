/*
 * Immutable event holding a single int type set at construction.
 */
package com.evrilin.android.common.api.model;

/**
 * 登录凭证变化事件（登录、切换账号、退出后发出）；type 为变化的种类。
 */
public class TokenChangeEvent {

    public final int type;

    public TokenChangeEvent(int type) {
        this.type = type;
    }
}
