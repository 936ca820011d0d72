/*
 * Pairs an event name with that event's data as a JSON string.
 */
package com.valratec.android.classroom.model;

public class GameThinkingDataModel {

    public String event_name;
    public String event_data_json;
}
