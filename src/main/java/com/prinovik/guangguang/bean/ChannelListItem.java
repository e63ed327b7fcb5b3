/*
 * Read-only pair of a channel name and an integer id, exposed only through getters.
 */
package com.prinovik.guangguang.bean;

public class ChannelListItem {

    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
