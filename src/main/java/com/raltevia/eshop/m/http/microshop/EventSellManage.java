/*
 * A mutable bean pairing a type string and a status string, which can also carry a list of further
 * EventSellManage objects, so one instance can act as a container for entries of the same shape.
 */
package com.raltevia.eshop.m.http.microshop;

import java.io.Serializable;
import java.util.List;

public class EventSellManage implements Serializable {
    private String type;
    private String status;
    /**
     * Null unless set; entries inside may hold their own nested lists.
     */
    private List<EventSellManage> eventList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<EventSellManage> getEventList() {
        return eventList;
    }

    public void setEventList(List<EventSellManage> eventList) {
        this.eventList = eventList;
    }

    public EventSellManage() {
    }

    /**
     * Fills type and status and leaves eventList null, which suits entries that carry no nested
     * list.
     */
    public EventSellManage(String type, String status) {
        this.type = type;
        this.status = status;
    }
}
