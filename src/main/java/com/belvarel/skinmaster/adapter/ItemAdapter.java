/*
 * Lists skin entries as image tiles with a price label and places an "add" tile wherever an item
 * is named "add". getItemViewType picks the layout, onCreateViewHolder builds the matching holder,
 * and onBindViewHolder repeats the same check to choose how to bind. A skin tile opens Detail3D
 * for result with the item's data. The add tile opens EditorActivity with a base skin that the
 * constructor loads from assets and encodes once as a Base64 PNG. The type passed in decides the
 * price wording and which extra values the detail screen receives.
 */
package com.belvarel.skinmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarel.skinmaster.Detail3D;
import com.belvarel.skinmaster.EditorActivity;
import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.R;
import com.belvarel.skinmaster.lib.DynamicImageView;
import com.belvarel.skinmaster.lib.GetTheme;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ItemList> items;
    private Context mContext;
    private String search = "";
    /**
     * Screen mode set by the caller. A value of 2 labels priced items "Selling", and any value
     * above 1 adds edit extras when a tile is clicked.
     */
    private int type;
    private String encoded;

    public ItemAdapter(Context mContext, List<ItemList> streamItem, int type) {
        this.items = streamItem;
        this.mContext = mContext;
        this.type = type;
        // Base skin handed to the editor from the "add" tile
        Bitmap bitmap = GetTheme.getBitmapFromAsset(mContext, "char2.png");
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The quality value has no effect for PNG, which is lossless. The bytes are encoded once
        // here, so every add-tile click reuses the same string.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        encoded = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    @Override
    public int getItemViewType(int position) {
        // 1 selects the add tile layout and AddViewHolder, 0 the normal skin tile.
        return (items.get(position).getName().equals("add")) ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        // getItemViewType only ever returns 0 or 1, so one of these cases always fills viewHolder.
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list, null);
                viewHolder = new ViewHolder(view);
                break;
            case 1:
                View addView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_add, null);
                viewHolder = new AddViewHolder(addView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        // The type is recomputed from the item, so the cast below matches the holder that was
        // built for the same view type.
        int itemType = getItemViewType(position);
        final String name, image, category;
        switch (itemType) {
            case 0:

                final ViewHolder holder = (ViewHolder) viewHolder;
                final ItemList item = items.get(position);
                name = item.getName();
                image = item.getImage();
                category = item.getCategory();
                Log.d("position", "" + item.getPrice());

                holder.imageView.setImageBitmap(item.getBitmap());

                // The price is a string. A null value or "0" shows "Free", and a negative number
                // shows "Bought". Otherwise type 2 shows "Selling" and other types show the
                // number: "-1" gives "Bought", and "50" with type 1 gives "50". A price that is
                // not a number makes parseInt throw NumberFormatException.
                if (item.getPrice() == null || item.getPrice().equals("0")) {
                    holder.priceView.setText("Free");
                } else {

                    if (Integer.parseInt(item.getPrice()) < 0) {
                        holder.priceView.setText("Bought");
                    } else {

                        if (this.type == 2) {
                            holder.priceView.setText("Selling");
                        } else {
                            holder.priceView.setText(item.getPrice());
                        }
                    }

                }

                // The listener captures item, name, image and category for this position, and
                // rebinding a recycled holder replaces it.
                holder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mContext must be an Activity, because this intent is started for result
                        // with request code 1 through a cast.
                        Intent in = new Intent(mContext, Detail3D.class);
                        if (item.getIdPost() != null) {
                            in.putExtra("id_post", item.getIdPost());
                        }
                        in.putExtra("name", name);
                        in.putExtra("image", image);
                        in.putExtra("category", category);
                        in.putExtra("loai", type);
                        // For types above 1, the detail screen also gets the item id under "type"
                        // and the "update" flag.
                        if (type > 1) {
                            in.putExtra("type", item.getId());
                            in.putExtra("update", "ok");
                        }

                        if (item.getEnable() != null) {
                            in.putExtra("enable_upload", item.getEnable());
                        }

                        in.putExtra("likes", item.getLike());
                        in.putExtra("comments", item.getComment());
                        in.putExtra("shares", item.getShare());
                        in.putExtra("position", position);
                        in.putExtra("shorten", item.getShorten());
                        in.putExtra("price", item.getPrice());
                        in.putExtra("user_id", item.getUserId());
                        ((Activity) mContext).startActivityForResult(in, 1);

                    }
                });
                break;
            default:
                // Every view type other than 0 lands here, and that happens only for rows named
                // "add".
                final AddViewHolder addHolder = (AddViewHolder) viewHolder;
                addHolder.imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.transparent_skin));
                addHolder.mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the editor on the preloaded base skin with type 0, upload enabled
                        // and the import flag set. Unlike a skin tile, it is started without
                        // waiting for a result.
                        Intent in = new Intent(mContext, EditorActivity.class);
                        in.putExtra("skin_edit", encoded);
                        in.putExtra("type", 0);
                        in.putExtra("enable_upload", "ok");
                        in.putExtra("import", true);
                        mContext.startActivity(in);
                    }
                });
                break;
        }


    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected View mView;
        protected DynamicImageView imageView;
        TextView priceView;
        ImageView coinView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            imageView = view.findViewById(R.id.image);
            priceView = view.findViewById(R.id.price);
            coinView = view.findViewById(R.id.coin);
            // Raises the coin icon above its siblings so the tile image drawn in the same parent
            // does not cover it.
            coinView.bringToFront();
        }

    }

    private class AddViewHolder extends RecyclerView.ViewHolder {
        View mView;
        DynamicImageView imageView;

        AddViewHolder(View view) {
            super(view);
            mView = view;
            imageView = view.findViewById(R.id.imageView);
        }

    }

    @Override
    public int getItemCount() {
        return (null != items ? items.size() : 0);
    }

    public void filterText(String search) {
        this.search = search;
    }


}
