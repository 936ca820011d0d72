/*
 * Lists the three stages of SDK initialization: waiting, succeeded and failed.
 */
package com.lornelio.malt.live_lib.constants;

/**
 * 直播配置常量
 */
@SuppressWarnings("unused")
public final class LiveConstants {
    public enum State {
        WaitInitState,
        InitSuccessState,
        InitFailureState
    }
}
