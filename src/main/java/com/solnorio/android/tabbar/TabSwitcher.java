/*
 * Adds one TabHost tab per TabInfo in list order, each tagged and labelled with its activity class
 * name, then selects the default tab. The selected index is kept only by the TabHost; saveState
 * writes it to a Bundle and restoreState reads it back through setCurrentIndex, which ignores
 * indexes outside the tab list.
 */
package com.solnorio.android.tabbar;

import android.os.Bundle;
import android.widget.TabHost;

import java.util.List;

/**
 * Puts each {@link TabInfo}'s activity into a TabHost (in list order) and switches between them by index; the
 * current index survives a saved instance state.
 */
public class TabSwitcher {
    private static final String KEY_CURRENT_INDEX = "tab_switcher_current_index";

    private final List<TabInfo> tabs;
    private final TabHost tabHost;

    public TabSwitcher(List<TabInfo> tabs, TabHost tabHost) {
        this.tabs = tabs;
        this.tabHost = tabHost;
        int first = 0;
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo tab = tabs.get(i);
            tabHost.addTab(tabHost.newTabSpec(tab.getTag()).setIndicator(tab.getTag()).setContent(tab.getIntent()));
            if (tab.isDefault()) {
                // The loop keeps overwriting, so with several default tabs the last one wins; with
                // none, index 0 is selected.
                first = i;
            }
        }
        setCurrentIndex(first);
    }

    public int getCurrentIndex() {
        return tabHost.getCurrentTab();
    }

    public void setCurrentIndex(int index) {
        // A saved index beyond a shorter tab list is dropped, and selecting the tab already shown
        // is skipped.
        if (index >= 0 && index < tabs.size() && index != tabHost.getCurrentTab()) {
            tabHost.setCurrentTab(index);
        }
    }

    public void saveState(Bundle outState) {
        if (outState != null) {
            outState.putInt(KEY_CURRENT_INDEX, getCurrentIndex());
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Without the key, the fallback is the current tab, so nothing changes.
            setCurrentIndex(savedInstanceState.getInt(KEY_CURRENT_INDEX, getCurrentIndex()));
        }
    }
}
