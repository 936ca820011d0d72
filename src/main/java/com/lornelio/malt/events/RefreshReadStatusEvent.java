package com.lornelio.malt.events;

/**
 * <b>Package:</b> com.lornelio.malt.events <br>
 */

public class RefreshReadStatusEvent {
}
