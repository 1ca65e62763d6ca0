/*
 * Generic callback the adapters use to report a tapped view together with the item it shows.
 */
package app.adapter;

import android.view.View;

public interface ItemClickCallback<T> {
    void onItemClick(View view, T t);
}
