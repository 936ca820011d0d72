/*
 * Empty class with only a no-argument constructor; it holds no data.
 */
package com.lornelio.malt.listen.event;

public class SortHolder {

    public SortHolder() {

    }

}
