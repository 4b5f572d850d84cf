/*
 * Carries an event as a type string plus at most one payload set by its constructor: an int, a
 * string or a string-to-string map. Setters can later fill any payload, and the getters for the
 * type and the string turn null into an empty string.
 */
package com.bradador.eduol.entity.event;

import java.util.Map;

@SuppressWarnings("unused")
public class MessageEvent {
    private String EventType;
    private int EventIntValue;
    private String EventStringValue;
    private Map<String, String> EventMapValue;

    /**
     * Only the type is set here, so the int payload reads as 0, the string payload as "" and the
     * map as null until a setter fills them.
     */
    public MessageEvent(String eventType) {
        this.EventType = eventType;
    }

    public MessageEvent(String eventType, int eventIntValue) {
        this.EventType = eventType;
        this.EventIntValue = eventIntValue;
    }

    public MessageEvent(String eventType, Map<String, String> eventMapValue) {
        this.EventType = eventType;
        this.EventMapValue = eventMapValue;
    }

    public MessageEvent(String eventType, String eventStringValue) {
        this.EventType = eventType;
        this.EventStringValue = eventStringValue;
    }

    public int getEventIntValue() {
        return EventIntValue;
    }

    /**
     * Unlike the string getters, this returns null when no map was given.
     */
    public Map<String, String> getEventMap() {
        return EventMapValue;
    }

    public String getEventStringValue() {
        return (EventStringValue == null) ? "" : EventStringValue;
    }

    public String getEventType() {
        return (EventType == null) ? "" : EventType;
    }

    public void setEventIntValue(int eventIntValue) {
        EventIntValue = eventIntValue;
    }

    public void setEventMap(Map<String, String> eventMapValue) {
        this.EventMapValue = eventMapValue;
    }

    public String setEventStringValue(String eventStringValue) {
        EventStringValue = eventStringValue;
        return null;
    }

    public void setEventType(String eventType) {
        this.EventType = eventType;
    }
}
