/*
 * Holds a tag label together with its count as a mutable bean, read and written through plain
 * getters and setters.
 */
package com.lornelio.malt.api.model.listen;

public class ListenTagStat {
    private String label;
    private int count;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
