/*
 * Empty interface with no methods; it declares no endpoints or members.
 */
package com.lornelio.malt.api.service;

public interface ApiMarker {
}
