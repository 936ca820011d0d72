package com.ixderia.parent_child_punch_api.message;

/**
 * Posted (sticky) after the user punches in, so that punch lists reload.
 */
public class PunchMarker {
}
