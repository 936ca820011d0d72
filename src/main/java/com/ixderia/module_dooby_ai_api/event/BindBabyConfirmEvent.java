package com.ixderia.module_dooby_ai_api.event;

/**
 * Posted (sticky) when the parent confirms the screen that says a lesson was opened for the baby,
 * just before the chat with the lesson's teacher opens.
 */
public class BindBabyConfirmEvent {
}
