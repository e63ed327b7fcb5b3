package com.prinovik.guangguang.bean;

/**
 * One category of the publish screen's grid: icon, name and the category code sent as type.
 */
public class TagData {

    private int icon;
    private String name;
    private int type;

    public TagData(int icon, String name, int type) {
        this.icon = icon;
        this.name = name;
        this.type = type;
    }

    public int getIcon() { return icon; }
    public String getName() { return name; }
    public int getType() { return type; }
}
