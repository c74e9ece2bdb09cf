/*
 * Serializable model of a channel header: a top name plus the list of TabModel entries, with
 * getters and setters that store and return the list reference as given.
 */
package com.raltevia.eshop.vp.channel.model;

import java.io.Serializable;
import java.util.List;

public class HttpChannel implements Serializable {
    private String top_name;
    private List<TabModel> channel_list;

    public String getTop_name() {
        return top_name;
    }

    public void setTop_name(String top_name) {
        this.top_name = top_name;
    }

    public List<TabModel> getChannel_list() {
        return channel_list;
    }

    public void setChannel_list(List<TabModel> channel_list) {
        this.channel_list = channel_list;
    }
}
