/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.ixderia.module_im.client.remote;

public interface RemoteMarkerListener {
}
