package com.valratec.android.common.events;

/**
 * 音量变化: posted when the system media volume changes, so playing screens can follow it.
 */
public class VolumeChangeEvent {
}
