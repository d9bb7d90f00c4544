/*
 * Shows a grid of avatar choices, one row per entry in items, loading each image with Picasso from
 * the GetTheme.avt array by position. Rows whose item reports selected get the theme colour as
 * background. Position 17 is special: it shows the endAvt bitmap when one has been given, through
 * the constructor or setEndAvt, and otherwise a Picasso image tinted with the theme colour.
 * Selection state is read from the items themselves, so a change to it shows only when a row is
 * bound again.
 */
package com.belvarel.skinmaster.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.R;
import com.belvarel.skinmaster.lib.GetTheme;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AvtAdapter extends RecyclerView.Adapter<AvtAdapter.ViewHolder> {


    private List<ItemList> items;
    private Context mContext;
    private int mSelectedItem = -1;
    private SparseBooleanArray selectedItems;
    private AdapterView.OnItemClickListener onItemClickListener;
    private Bitmap endAvt;

    public AvtAdapter(Context mContext, List<ItemList> streamItem, Bitmap endAvt) {
        this.items = streamItem;
        this.mContext = mContext;
        this.endAvt = endAvt;
    }

    /**
     * Only replaces the field and refreshes no rows, so the new bitmap appears the next time
     * position 17 is bound.
     */
    public void setEndAvt(Bitmap endAvt) {
        this.endAvt = endAvt;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.avt_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ItemList item = items.get(position);

        // The last slot shows the custom avatar if one is set, otherwise a tinted placeholder
        if (position == 17) {
            if (endAvt == null) {
                Picasso.with(mContext).load(GetTheme.avt[17]).into(holder.avatarView);
                holder.avatarView.setColorFilter(GetTheme.getAttrColor(mContext));
            } else {
                holder.avatarView.setImageBitmap(endAvt);
                holder.avatarView.clearColorFilter();
            }
        } else {
            // position indexes GetTheme.avt directly, so items must not hold more entries than
            // that array. The filter is cleared because holders are recycled, and a holder last
            // bound at position 17 may still carry the tint.
            Picasso.with(mContext).load(GetTheme.avt[position]).into(holder.avatarView);
            holder.avatarView.clearColorFilter();
        }

        // The background is set in both branches so that a recycled holder does not keep the
        // highlight from the row it showed before.
        if (item.getSelected()) {
            holder.bg.setBackgroundColor(GetTheme.getAttrColor(mContext));
        } else {
            holder.bg.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.transparent));
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected View mView;
        protected ImageView avatarView;
        protected RelativeLayout bg;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            avatarView = view.findViewById(R.id.color);
            bg = view.findViewById(R.id.bg);
        }
    }

    @Override
    public int getItemCount() {
        return (null != items ? items.size() : 0);
    }


}
