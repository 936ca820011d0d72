/*
 * Event carrying an id, name, message and integer status, all set once through the constructor.
 */
package com.valratec.android.common.events;

public class ClassExitEvent {

    public String id;
    public String name;
    public String message;
    public int status;

    public ClassExitEvent(String id, String name, String message, int status) {
        this.id = id;
        this.name = name;
        this.message = message;
        this.status = status;
    }
}
