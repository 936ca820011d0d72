/*
 * Immutable event carrying one flag; the no-argument constructor sets it to true, the other passes
 * it through.
 */
package com.evrilin.android.common.api.model;

/**
 * 登录失效事件：isUserLogin 为失效时用户是否处于登录状态。
 */
public class TokenInvalidEvent {

    private final boolean userLogin;

    public TokenInvalidEvent() {
        this(true);
    }

    public TokenInvalidEvent(boolean userLogin) {
        this.userLogin = userLogin;
    }

    public boolean isUserLogin() {
        return userLogin;
    }
}
