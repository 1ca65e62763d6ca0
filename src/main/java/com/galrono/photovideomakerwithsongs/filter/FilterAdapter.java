/*
 * Shows each FilterItem's thumbnail and name in an item_filter row and forwards taps to the
 * listener as a position. The list is kept as given and read on every bind and size query. The
 * listener receives the holder's position at the moment of the tap.
 */
package com.galrono.photovideomakerwithsongs.filter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrono.photovideomakerwithsongs.R;

import java.util.ArrayList;

/**
 * The editor's horizontal list of filters; a tap reports the filter's position.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public interface OnFilterSelectedListener {
        void onFilterSelected(int position);
    }

    private final OnFilterSelectedListener listener;
    /**
     * getItemCount and onBindViewHolder read this list each time, so they see any later changes
     * made to it.
     */
    private final ArrayList<FilterItem> items;

    public FilterAdapter(OnFilterSelectedListener listener, ArrayList<FilterItem> items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself.
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        FilterItem item = items.get(position);
        holder.thumb.setImageResource(item.drawable);
        holder.name.setText(item.name);
        // The position is read at click time rather than bind time, so it stays right after items
        // shift; it is RecyclerView.NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onFilterSelected(holder.getAdapterPosition()));
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView name;

        public FilterViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.ivFilter);
            name = itemView.findViewById(R.id.tvFilter);
        }
    }
}
