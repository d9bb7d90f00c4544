/*
 * Shows a list of missions: each row has a name, an "index/goal" label, a coin reward and a
 * progress bar. The item's index serves as progress and its comment count serves as the goal.
 */
package com.belvarel.skinmaster.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.R;

import java.util.List;

public class MissionsAdapter extends RecyclerView.Adapter<MissionsAdapter.ViewHolder> {
    private List<ItemList> items;
    private Context mContext;

    public MissionsAdapter(Context context,List<ItemList> itemList) {
        this.items = itemList;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_missions, parent, false);
        // Forces full-width, wrap-content params on the row whatever the layout XML sets.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ItemList item = items.get(position);
        holder.name.setText(item.getName());
        String countText ;
        // While index is below the goal the label reads, for example, "3/10". Once index reaches
        // or passes the goal it reads "Done".
        if (item.getIndex() < item.getComment())
            countText = item.getIndex()+"/"+ (item.getComment());
        else countText = "Done";
        holder.count.setText(countText);
        holder.coin.setText("+"+item.getCoin());
        // The goal becomes the bar's maximum, and ProgressBar clamps any progress above it.
        holder.progressBar.setMax(item.getComment());
        holder.progressBar.setProgress(item.getIndex());
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected View mView;
        protected TextView name, count;
        ProgressBar progressBar;
        ImageView imageView;
        protected TextView coin;

        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            name = view.findViewById(R.id.name);
            count = view.findViewById(R.id.count);
            progressBar = view.findViewById(R.id.progress);
            // The tint and the threefold vertical stretch are applied once per holder, when it is
            // created, not on each bind.
            progressBar.getProgressDrawable().setColorFilter(Color.parseColor("#f77d28"), PorterDuff.Mode.SRC_IN);
            progressBar.setScaleY(3f);
            imageView = view.findViewById(R.id.coin_image);
            imageView.bringToFront();
            coin = view.findViewById(R.id.coin_view);
        }
    }
}
