/*
 * Constructor takes index before count: PageState(2, 10, label) sets index 2, count 10.
 */
package com.lornelio.malt.listen.event;

public class PageState {
    public int count;
    public int index;
    public String label;

    public PageState(int index, int count, String label) {
        this.index = index;
        this.count = count;
        this.label = label;
    }
}
