/*
 * Carries one checked flag; the no-argument constructor leaves it false.
 */
package com.lornelio.malt.listen.event;

public class ToggleHolder {

    public boolean checked;

    public ToggleHolder(boolean checked) {
        this.checked = checked;
    }

    public ToggleHolder() {
    }
}
