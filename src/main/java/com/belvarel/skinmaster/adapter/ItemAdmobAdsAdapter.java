/*
 * Interleaves native ads from a NativeAdsManager with skin tiles. getItemViewType places an ad at
 * position 0 and after every run of show items, getItemCount adds one row per started group of
 * show items, and onBindViewHolder maps item rows back to list indexes. An ad is requested from
 * the manager the first time a row beyond count is bound and is stored in ads, so rows seen before
 * get the same ad again. Item bitmaps are held in an LruCache keyed by item index, and a click
 * opens Detail3D for result. show must be at least 1, because getItemCount divides by it.
 */
package com.belvarel.skinmaster.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.belvarel.skinmaster.Detail3D;
import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.R;
import com.belvarel.skinmaster.database.BookmarkModel;
import com.belvarel.skinmaster.lib.DynamicImageView;

import java.util.ArrayList;
import java.util.List;

public class ItemAdmobAdsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ItemList> items;
    private List<ItemList> ads;
    private Context mContext;
    public static Typeface face;
    private BookmarkModel bookmarkModel;
    private String search = "";
    private int show;
    private NativeAdsManager listNativeAdsManager;
    private NativeAd nativeAd;
    /**
     * Keyed by the item index, not the adapter position, so the same skin maps to the same entry
     * however the ad rows shift.
     */
    private LruCache<Integer, Bitmap> imageCache;
    /**
     * Highest adapter position bound so far. It starts at -1, so the first ad row bound always
     * requests a new ad.
     */
    private int count = -1;

    public ItemAdmobAdsAdapter(Context mContext, List<ItemList> streamItem, NativeAdsManager listNativeAdsManager, int show, int type) {
        this.items = streamItem;
        this.mContext = mContext;
        this.bookmarkModel = new BookmarkModel();
        this.listNativeAdsManager = listNativeAdsManager;
        this.show = show;
        this.type = type;
        // The capacity is an eighth of the heap limit in KiB: a 256 MiB limit gives 262144 / 8 =
        // 32768.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        imageCache = new LruCache<>(cacheSize);
        ads = new ArrayList<>();
    }

    // 0 = native ad slot, 1 = skin item
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always an ad and 1 to show-1 are items; beyond show an ad falls where
        // position is a multiple of show + 1. With show = 5 ads land on 0, 6, 12, 18, 24, 30 and
        // position 5 stays an item.
        int viewType;
        if (position == 0) {
            viewType = 0;
        } else {
            if (position < show) {
                viewType = 1;
            } else {
                if ((position > show) && (position % (show + 1) == 0)) {
                    viewType = 0;
                } else {
                    viewType = 1;
                }
            }
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        switch (viewType) {
            case 1:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list, null);
                viewHolder = new ViewHolder(view);
                break;
            case 0:
                // Ad rows are inflated against parent without being attached, so their layout
                // params come from the RecyclerView.
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_facebook, parent, false);
                viewHolder = new AdViewHolder(adView);
                break;
        }
        return viewHolder;
    }

    private int type;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final ItemList item;
        final String name, image, category;
        int viewType = getItemViewType(position);
        // row keeps the adapter position for the count update at the end, because the item branch
        // overwrites position with the item index.
        int row = position;

        if (viewType == 0) {

            AdViewHolder adHolder = (AdViewHolder) viewHolder;

            // An ad row past count, the furthest row bound so far, takes a fresh ad from the
            // manager and appends it to ads; rows up to count reuse a stored one.
            if (count < position) {
                nativeAd = listNativeAdsManager.nextNativeAd();
                ItemList itemAd = new ItemList();
                itemAd.setNativeAd(nativeAd);
                ads.add(itemAd);
                Log.d("positionLoad", "" + count);

            } else {
                // Ads are appended in the order their rows are first reached. Scrolling forward
                // with show = 5 stores the ads for positions 0, 6 and 12 at indexes 0, 1 and 2,
                // which is what position / (show + 1) recovers.
                nativeAd = ads.get(position / (show + 1)).getNativeAd();
                Log.d("position", "" + count);
            }

            // A null ad hides the unit, so a recycled row does not keep showing the content of the
            // ad it held before.
            if (nativeAd != null) {
                adHolder.adUnit.setVisibility(View.VISIBLE);
                // Detaches this ad from any view it was registered on earlier, such as another
                // row, before registerViewForInteraction below ties it to this unit.
                nativeAd.unregisterView();
                // Set the Text.
                adHolder.nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                adHolder.nativeAdTitle.setText(nativeAd.getAdTitle());
                adHolder.nativeAdBody.setText(nativeAd.getAdBody());
                nativeAd.getAdCoverImage();

                NativeAd.Image adIcon = nativeAd.getAdIcon();
                NativeAd.downloadAndDisplayImage(adIcon, adHolder.nativeAdIcon);
                nativeAd.registerViewForInteraction(adHolder.adUnit);
            } else {
                adHolder.adUnit.setVisibility(View.GONE);
            }

        } else {

            ViewHolder holder = (ViewHolder) viewHolder;

            // Map the adapter position to the item index, skipping ad slots
            position = position - position / (show + 1) - 1;

            Log.d("ContentValues", "" + position);
            Log.d("ContentValues", "" + items.size());
            // With show = 5, position 1 gives index 0, position 5 gives 4, and position 7 gives 7
            // - 1 - 1 = 5, which skips the ad at 6.
            item = items.get(position);


            name = item.getName();
            image = item.getImage();
            category = item.getCategory();

            // On a miss, the item's own bitmap is cached under its index and shown. On a hit, the
            // cached bitmap is used.
            Bitmap bitmap = imageCache.get(position);
            if (bitmap == null) {
                imageCache.put(position, item.getBitmap());
                holder.imageView.setImageBitmap(item.getBitmap());
            } else {
                holder.imageView.setImageBitmap(bitmap);
            }

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(mContext, Detail3D.class);
                    if (item.getIdPost() != null) {
                        in.putExtra("id_post", item.getIdPost());
                    }
                    in.putExtra("name", name);
                    in.putExtra("image", image);
                    in.putExtra("category", category);
                    in.putExtra("shortern", item.getShorten());

                    // For types above 1, the detail screen also gets the item id under "type".
                    // mContext must be an Activity for the start for result below.
                    if (type > 1) {
                        in.putExtra("type", item.getId());
                    }

                    ((Activity) mContext).startActivityForResult(in, 1);
                }
            });

        }

        // count ends up as the highest adapter position bound so far, item rows included.
        if (count < row) {
            count = row;
        }

    }


    @Override
    public int getItemCount() {
        int rows = 0;
        if (items != null) {
            // One ad ahead of every show items, and of the fewer left at the end: 10 items with
            // show = 5 give 12 rows, ads at 0 and 6 and items 0 to 9 at the rest; 4 give 5 rows.
            rows = items.size() + (items.size() + show - 1) / show;
        }
        return rows;
    }

    private class AdViewHolder extends RecyclerView.ViewHolder {
        View mView;
        RelativeLayout adUnit;
        TextView nativeAdTitle;
        TextView nativeAdBody;
        Button nativeAdCallToAction;
        ImageView nativeAdIcon;

        AdViewHolder(View view) {
            super(view);
            mView = view;
            nativeAdIcon = view.findViewById(R.id.native_ad_icon);
            nativeAdTitle = view.findViewById(R.id.native_ad_title);
            nativeAdBody = view.findViewById(R.id.native_ad_body);
            nativeAdCallToAction = view.findViewById(R.id.native_ad_call_to_action);
            adUnit = view.findViewById(R.id.ad_unit);
        }

    }

    private class ViewHolder extends RecyclerView.ViewHolder {

        View mView;
        DynamicImageView imageView;


        ViewHolder(View view) {
            super(view);
            mView = view;
            imageView = view.findViewById(R.id.image);

        }

    }

    /**
     * Spans each case-insensitive match of lookFor in blue and resumes searching at the end of the
     * match. For "Creeper" and "ee", the lowered text matches at 2 and spans 2 to 4, then the
     * search from 4 finds nothing and the loop stops.
     */
    private Spannable formatString(String targetStr, String lookFor) {

        int fromIdx = 0;
        Spannable spanString = new SpannableString(targetStr);

        while ((fromIdx < (targetStr.length() - 1))) {
            int matchingIdx = targetStr.toLowerCase().indexOf(lookFor.toLowerCase(), fromIdx);
            if (matchingIdx == -1) {//no more Strings found
                break;
            }
            int endMatchingIdx = matchingIdx + lookFor.length();
            spanString.setSpan(new ForegroundColorSpan(Color.BLUE), matchingIdx, endMatchingIdx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            fromIdx = endMatchingIdx;
        }
        return spanString;
    }

    public void filterText(String search) {
        this.search = search;
    }
}
