package com.lornelio.malt.ui.event;

/**
 * Posted when the meal set is left while the school had no meals, so the recipe viewer closes too.
 * No fields: the event's class alone carries the meaning.
 */
public class CloseRecipesEvent {
    public CloseRecipesEvent() {
    }
}
