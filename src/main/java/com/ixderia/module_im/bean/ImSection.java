/*
 * A named, timestamped group of list rows; the row list is attached afterwards through setItems.
 */
package com.ixderia.module_im.bean;

import java.util.List;

public class ImSection {
    private String name;
    private long timestamp;
    /**
     * Null until setItems is called; the setter stores the given list reference itself.
     */
    private List<ImItemEntity> items;

    public ImSection(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public String getName() {
        return name;
    }

    public List<ImItemEntity> getItems() {
        return items;
    }

    public void setItems(List<ImItemEntity> items) {
        this.items = items;
    }
}
