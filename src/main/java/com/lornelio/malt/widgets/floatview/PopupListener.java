/*
 * Callbacks a popup view raises when it is clicked or closed, with its popup type.
 */
package com.lornelio.malt.widgets.floatview;

public abstract class PopupListener {
    public abstract void onClick(String popupType);
    public abstract void onClose(boolean isAutoClose, boolean isPermanent, String popupType);
}
