/*
 * Final, fieldless marker event whose type is its only content.
 */
package com.valratec.android.common.events;

public final class ResetEvent {
}
