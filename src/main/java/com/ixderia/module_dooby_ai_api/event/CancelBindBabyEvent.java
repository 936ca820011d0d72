package com.ixderia.module_dooby_ai_api.event;

/**
 * Posted when the parent leaves the baby picker without binding the lesson to a baby.
 */
public class CancelBindBabyEvent {
}
