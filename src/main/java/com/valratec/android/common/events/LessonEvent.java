package com.valratec.android.common.events;

/**
 * Marker posted around lesson playback; its class alone identifies the event (the live room re-syncs the
 * call volume with the media volume when it arrives).
 */
public class LessonEvent {
}
