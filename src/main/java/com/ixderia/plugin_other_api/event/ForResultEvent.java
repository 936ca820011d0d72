/*
 * Carries no data; the teacher list page posts it to the host on back press.
 */
package com.ixderia.plugin_other_api.event;

public class ForResultEvent {
}
