/*
 * Callback fired when a baby and lesson-system pair is chosen.
 */
package com.ixderia.module_dooby_ai_api.api;

/**
 * 选中回调
 */
public interface SelectionListener {
    void onSelected(String babyId, String systemId);
}
