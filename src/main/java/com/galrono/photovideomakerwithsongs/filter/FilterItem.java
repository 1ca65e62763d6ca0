package com.galrono.photovideomakerwithsongs.filter;

/**
 * A filter in the editor's list: its thumbnail and name.
 */
public class FilterItem {
    public int drawable;
    public String name;

    public FilterItem(int drawable, String name) {
        this.drawable = drawable;
        this.name = name;
    }
}
