/*
 * Listener type for ad callbacks that declares nothing beyond what it inherits from AdCallback.
 */
package com.pelvavik.plugin;

public interface AdListenerBase extends AdCallback {
}
