/*
 * Carries one boolean flag, set by the constructor but publicly reassignable.
 */
package com.lornelio.malt.listen.event;

public class StateHolder {

    public boolean flag;

    public StateHolder(boolean flag) {
        this.flag = flag;
    }
}
