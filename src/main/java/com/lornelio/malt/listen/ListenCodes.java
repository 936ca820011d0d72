/*
 * Integer status codes for audio playback, exposed as public constants for shared use.
 */
package com.lornelio.malt.listen;

/**
 * 有声播放状态码
 */
public class ListenCodes {

    public static final int CODE_NONE = 0x0000000;

    public static final int CODE_ONE = 0x0000001;

    public static final int CODE_TWO = 0x0000002;

    public static final int CODE_SEVEN = 0x0000007;


}
