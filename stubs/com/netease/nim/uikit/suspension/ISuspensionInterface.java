// Stand-in for the NIM UIKit copy of SuspensionIndexBar (com.netease.nim.uikit, not served by the registry):
// an item of a list grouped under floating letter headers.
package com.netease.nim.uikit.suspension;

public interface ISuspensionInterface {
    /** Whether the item takes part in the floating headers. */
    boolean isShowSuspension();

    /** The header the item belongs to (its index letter). */
    String getSuspensionTag();
}
