/*
 * Empty interface in the service package; it declares no methods or constants.
 */
package com.lornelio.malt.api.service;

public interface ApiMarker2 {
}
