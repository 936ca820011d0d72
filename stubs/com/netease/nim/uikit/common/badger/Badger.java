// Stand-in for NIM UIKit (com.netease.nim.uikit, not served by the registry):
// the unread count shown on the launcher icon. Launchers differ and this build carries no badge
// library, so the count is only kept (getBadgerCount) for whoever asks.
package com.netease.nim.uikit.common.badger;

public final class Badger {
    private static volatile int count;

    private Badger() {
    }

    public static void updateBadgerCount(int unreadCount) {
        count = Math.max(0, unreadCount);
    }

    public static int getBadgerCount() {
        return count;
    }
}
