package com.ixderia.module_dooby_ai_api.event;

/**
 * Posted when a course (lesson system) is picked in the course sheet, before the chosen island opens.
 */
public class SelectCourseEvent {
}
