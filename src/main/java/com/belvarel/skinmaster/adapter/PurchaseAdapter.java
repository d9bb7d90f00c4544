/*
 * Binds coin packs into list_purchase cells, one cell per ItemList. It keeps the caller's list
 * itself rather than a copy, so changes to that list appear only after the caller notifies the
 * adapter.
 */
package com.belvarel.skinmaster.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.R;

import java.util.List;

/**
 * Grid of coin packs: each cell shows the coins of a pack and its price.
 */
public class PurchaseAdapter extends RecyclerView.Adapter<PurchaseAdapter.ViewHolder> {
    private List<ItemList> items;
    private Context mContext;

    public PurchaseAdapter(Context context, List<ItemList> items) {
        this.mContext = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView adds
        // the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_purchase, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ItemList item = items.get(position);
        // Coins appear as a plain decimal number.
        holder.coin.setText(String.valueOf(item.getCoin()));
        holder.price.setText(item.getPrice());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items != null ? items.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView coin, price;

        public ViewHolder(View view) {
            super(view);
            coin = view.findViewById(R.id.count);
            price = view.findViewById(R.id.price);
        }
    }
}
