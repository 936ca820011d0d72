// Stand-in for the NIM UIKit source module's SuspensionIndexBar part (not published): an item that
// belongs to a lettered group of a contact list.
package com.netease.nim.uikit.suspension;

public interface ISuspensionInterface {
    /** Whether the item may carry a group header. */
    boolean isShowSuspension();

    /** The group (index letter) of the item. */
    String getSuspensionTag();
}
