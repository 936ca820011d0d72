/*
 * Base for loaders whose subclasses fill the package-visible list, map and counts fields and then
 * build views from them. list stays null until a subclass assigns it, while map and counts start
 * empty.
 */
package com.valratec.android.common.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractDataLoader<T> {
    ArrayList<T> list;
    Map<String, T> map = new HashMap<>();
    Map<String, Integer> counts = new HashMap<>();
    Context context;

    /**
     * Runs loadData, refresh and setupViews in that order. An exception in any step is printed and
     * the remaining steps are skipped, and init still returns normally.
     */
    public void init(Context context) {
        this.context = context;
        try {
            loadData();
            refresh();
            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    abstract protected void loadData();

    abstract public void refresh();

    abstract protected void setupViews();
}
