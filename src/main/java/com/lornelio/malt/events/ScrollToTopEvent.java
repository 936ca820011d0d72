/*
 * Declares no fields or constructor, so only the implicit no-argument one exists.
 */
package com.lornelio.malt.events;

public class ScrollToTopEvent {
}
