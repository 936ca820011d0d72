package com.ixderia.module_dooby_ai_api.event;

/**
 * Posted (sticky) when a purchased lesson was bound to a baby, so screens that list the baby's
 * lessons reload.
 */
public class LessonBindEvent {
}
