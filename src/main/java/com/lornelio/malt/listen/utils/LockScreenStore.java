/*
 * Process-wide static holders for lock screen activity instances and a count of active ones, kept
 * in shared state for other code to read and change.
 */
package com.lornelio.malt.listen.utils;

import com.lornelio.malt.listen.ui.player.YALockScreenActivity;

import java.util.ArrayList;
import java.util.List;

public class LockScreenStore {

    public final static List<YALockScreenActivity> activities = new ArrayList<>();
    public static int activeCount = 0;
}
