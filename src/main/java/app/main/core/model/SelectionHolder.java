package app.main.core.model;

import java.util.ArrayList;

/**
 * The video being edited: its photos and the seconds each one is shown.
 */
public class SelectionHolder {
    public ArrayList<ImageItem> items = new ArrayList<>();
    public float speedFactor = 2;

    public void setItems(ArrayList<ImageItem> items) {
        this.items = items;
    }
}
