/*
 * Empty event with no fields; its type alone is the message.
 */
package com.lornelio.malt.events;

public class AddInstitutionEvent {
}
