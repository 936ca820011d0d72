/*
 * Static slot holding the IM client manager, which ChatUiInitializer fills in during start-up.
 */
package com.lornelio.malt.ui.im;

import com.lornelio.malt.ui.im.client.dispatch.ImClientManager;

public class ClientHolder {
    public static ImClientManager manager;
}
