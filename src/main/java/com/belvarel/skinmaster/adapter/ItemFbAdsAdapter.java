/*
 * Feeds a RecyclerView whose rows come in three kinds, chosen by getItemViewType from each entry
 * of items. A null entry becomes a Facebook native ad row, an entry named "add" becomes a row that
 * opens the editor, and any other entry is a priced item that opens Detail3D. Ad rows draw ads
 * from the shared NativeAdsManager and keep each one in ads, so binding a row again does not pull
 * a new ad. count records the highest position bound so far, which tells a first bind from a
 * rebind, and it is updated at the end of every bind. The constructor encodes an asset bitmap once
 * as Base64 PNG, so every editor row passes the same string.
 */
package com.belvarel.skinmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.belvarel.skinmaster.Detail3D;
import com.belvarel.skinmaster.EditorActivity;
import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.R;
import com.belvarel.skinmaster.database.BookmarkModel;
import com.belvarel.skinmaster.lib.DynamicImageView;
import com.belvarel.skinmaster.lib.GetTheme;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class ItemFbAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ItemList> items;
    private BookmarkModel bookmarkModel;
    private Context mContext;
    private NativeAdsManager listNativeAdsManager;
    private NativeAd nativeAd;
    /**
     * count starts at -1 so that position 0 counts as unseen on its first bind. show is the
     * spacing used to map an ad row's position back to its index in ads. type is the post type
     * that drives the price text and the extras sent to Detail3D.
     */
    private int count = -1, show,type;
    /**
     * encoded holds the Base64 text of the asset bitmap as a PNG, built once in the constructor
     * and sent with every editor launch.
     */
    private String search = "",encoded;
    /**
     * Holds the NativeAd of each ad row in the order the rows were first bound, each wrapped in an
     * ItemList; null ads are appended too.
     */
    private List<ItemList> ads;
    public static Typeface face;
    public ItemFbAdsAdapter(Context context, List<ItemList> items, NativeAdsManager manager,int show,int postType) {
        this.items = items;
        this.mContext = context;

        bookmarkModel = new BookmarkModel();
        listNativeAdsManager = manager;
        this.show = show;
        type = postType;
        ads = new ArrayList<ItemList>();
        Bitmap bitmapBg = GetTheme.getBitmapFromAsset(mContext, "char2.png");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmapBg.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        encoded = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }
    public void filterText(String search){
        this.search = search;
    }
    /**
     * Holder for priced item rows. coinView is brought to the front so it draws above its siblings
     * in the row layout.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        View mView;
        DynamicImageView imageView;
        TextView priceView;
        ImageView coinView;
        public ViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            imageView = itemView.findViewById(R.id.image);
            priceView = itemView.findViewById(R.id.price);
            coinView = itemView.findViewById(R.id.coin);
            coinView.bringToFront();
        }
    }
    /**
     * Holder for ad rows. adUnit is the container that is registered for ad clicks and hosts the
     * AdChoicesView at child index 0.
     */
    private class AdViewHolder extends RecyclerView.ViewHolder {
        ImageView nativeAdIcon;
        TextView nativeAdTitle;
        TextView nativeAdBody;
        Button nativeAdCallToAction;
        View mView;
        RelativeLayout adUnit;

        AdViewHolder(View convertView) {
            super(convertView);
            this.mView = convertView;
            nativeAdIcon = convertView.findViewById(R.id.native_ad_icon);

            nativeAdTitle = convertView.findViewById(R.id.native_ad_title);

            nativeAdBody = convertView
                    .findViewById(R.id.native_ad_body);

            nativeAdCallToAction = convertView
                    .findViewById(R.id.native_ad_call_to_action);
            adUnit = convertView.findViewById(R.id.ad_unit);
        }

    }
    private class AddViewHolder extends RecyclerView.ViewHolder{
        View mView;
        DynamicImageView imageView;
        public AddViewHolder(View itemView) {
            super(itemView);
            this.mView = itemView;
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
    /**
     * Returns 0 for a null entry (an ad slot), 2 for an entry whose name equals "add", and 1
     * otherwise. An entry with a null name throws NullPointerException here.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) != null){
            if (items.get(position).getName().equals("add")){
                return 2;
            }
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType){
            case 0:
                // Ad rows are inflated against the parent so their XML layout params apply. The
                // other two kinds inflate with a null root, so their root layout params come from
                // the RecyclerView instead.
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_facebook, parent, false);
                viewHolder = new AdViewHolder(adView);
                break;
            case 2:
                View addView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_add,null);
                viewHolder = new AddViewHolder(addView);
                break;
            default:
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list, null);
                viewHolder = new ViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Recomputes the view type from the position to pick the cast, which matches the holder
        // onCreateViewHolder built for that type.
        int viewType = getItemViewType(position);
        if (viewType == 0){
            final AdViewHolder viewHolder = (AdViewHolder) holder;
            // count is the highest position bound so far. A position past it takes the next ad
            // from the manager and appends it to ads. A position up to it reuses a cached ad
            // instead, so scrolling back or binding again does not consume new ads.
            if (count < position){
                // The ad returned here may be null; it is still cached, and the null check below
                // hides the row.
                nativeAd = listNativeAdsManager.nextNativeAd();
                ItemList item = new ItemList();
                item.setNativeAd(nativeAd);
                ads.add(item);
                Log.d("positionLoad",""+count);
            }else{
                try{
                    // A cached ad is looked up at position/show; for example, with show 5,
                    // position 10 reads ads[2]. If that read throws, for instance because only two
                    // ads are cached, the catch reads the entry before it, ads[1].
                    nativeAd = ads.get(position/(show)).getNativeAd();
                }catch (Exception e){
                    nativeAd = ads.get(position/(show)-1).getNativeAd();
                }
            }
            if (nativeAd != null) {
                viewHolder.adUnit.setVisibility(View.VISIBLE);
                // A recycled holder may still carry the AdChoicesView from an earlier bind.
                // Removing it first keeps exactly one in the unit.
                if (viewHolder.adUnit.getChildAt(0) instanceof AdChoicesView) viewHolder.adUnit.removeViewAt(0);
                // Drops any earlier registration of this ad before it is registered to this
                // holder's adUnit at the end.
                nativeAd.unregisterView();
                viewHolder.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                viewHolder.nativeAdTitle.setText(nativeAd.getAdTitle());
                viewHolder.nativeAdBody.setText(nativeAd.getAdBody());
                nativeAd.getAdCoverImage();
                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, viewHolder.nativeAdIcon);
                AdChoicesView adChoicesView = new AdChoicesView(mContext, nativeAd, true);
                // Inserted at index 0 so that the instanceof check above finds and removes it on
                // the next bind of this holder.
                viewHolder.adUnit.addView(adChoicesView,0);
                // Registration comes last, after all ad content has been set on the views.
                nativeAd.registerViewForInteraction(viewHolder.adUnit);
            }else{
                // GONE collapses the row, so an ad slot with no ad takes no space.
                viewHolder.adUnit.setVisibility(View.GONE);
            }
        }else if (viewType == 1) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final int pos = position;
            final ItemList item = items.get(pos);
            final String name = item.getName();
            final String image = item.getImage();
            final String category = item.getCategory();
            viewHolder.imageView.setImageBitmap(item.getBitmap());
            // A null price or "0" shows "Free", and a negative price shows "Bought". Otherwise
            // type 2 shows "Selling" and any other type shows the price itself; for example, "-1"
            // gives Bought, and "50" with type 1 gives 50. A price that is not numeric throws
            // NumberFormatException.
            viewHolder.priceView.setText((item.getPrice()!=null && !item.getPrice().equals("0"))?
                    (Integer.parseInt(item.getPrice())< 0?"Bought":(type == 2?
                            "Selling":item.getPrice())):"Free");
            // Each bind sets a new listener that captures this bind's item and position, replacing
            // the listener from any earlier bind of the holder.
            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, Detail3D.class);
                    if (item.getIdPost() != null) {
                        intent.putExtra("id_post", item.getIdPost());
                    }
                    intent.putExtra("name", name);
                    intent.putExtra("image", image);
                    intent.putExtra("category", category);
                    intent.putExtra("shorten", item.getShorten());
                    intent.putExtra("loai", type);
                    // For post types above 1, the item id goes in as "type" and the update flag is
                    // set.
                    if (type >1){
                        intent.putExtra("type", item.getId());
                        intent.putExtra("update", "ok");
                    }
                    if (item.getEnable() != null) {
                        intent.putExtra("enable_upload", item.getEnable());
                    }
                    intent.putExtra("likes", item.getLike());
                    intent.putExtra("comments", item.getComment());
                    intent.putExtra("shares", item.getShare());
                    intent.putExtra("user_id", item.getUserId());
                    intent.putExtra("position", pos);
                    intent.putExtra("price",item.getPrice());
                    ((Activity)mContext).startActivityForResult(intent,1);
                }
            });
        }else{
            final AddViewHolder viewHolder = (AddViewHolder) holder;
            viewHolder.imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.transparent_skin));
            // Opens the editor with the pre-encoded skin as an import, with upload enabled. It
            // uses plain startActivity, so no result comes back.
            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, EditorActivity.class);
                    intent.putExtra("skin_edit", encoded);
                    intent.putExtra("type", 0);
                    intent.putExtra("enable_upload", "ok");
                    intent.putExtra("import", true);
                    mContext.startActivity(intent);
                }
            });
        }
        // Runs for all three view types, so every first-time position, not only ad positions,
        // moves count forward.
        if (count < position)
            count = position;
    }
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    private Spannable formatString(final String text, final String search) {
        final Spannable spanStr = new SpannableString(text);


        int i = 0;
        while (i < text.length() - 1) {
            i = text.toLowerCase().indexOf(search.toLowerCase(), i);

            if (i == -1)
                break; // no more occurrence found

            final int j = i + search.length();
            final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.BLUE);
            spanStr.setSpan(highlightSpan, i, j, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            i = j; // start next occurrence search after the last one
        }

        return spanStr;
    }
}
