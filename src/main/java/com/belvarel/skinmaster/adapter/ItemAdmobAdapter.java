/*
 * Binds skin items to image tiles built on RecyclerViewAdapterBase. Each row is a ViewHolder
 * FrameLayout that inflates the list layout into itself, and it reaches binding wrapped in a
 * ViewWrapper. Each bind decodes the item's Base64 image into a bitmap, and a click opens Detail
 * with the name, image, category and shorten value. getItem returns each row's post id as the
 * adapter's String item type.
 */
package com.belvarel.skinmaster.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.belvarel.skinmaster.Detail;
import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.R;
import com.belvarel.skinmaster.admobadapter.RecyclerViewAdapterBase;
import com.belvarel.skinmaster.admobadapter.ViewWrapper;
import com.belvarel.skinmaster.database.BookmarkModel;
import com.belvarel.skinmaster.lib.DynamicImageView;

import java.util.List;

public class ItemAdmobAdapter extends RecyclerViewAdapterBase<String, ItemAdmobAdapter.ViewHolder> {

    private List<ItemList> items;
    private Context mContext;
    /**
     * The field is static, so all instances share one typeface, and each new adapter loads it
     * again from the font asset.
     */
    public static Typeface face;
    private BookmarkModel bookmarkModel;
    private String search = "";
    public ItemAdmobAdapter(Context mContext, List<ItemList> streamItem) {
        this.items = streamItem;
        this.mContext = mContext;
        this.bookmarkModel = new BookmarkModel();
        face = Typeface.createFromAsset(mContext.getAssets(), "fonts/Minecrafter.ttf");
    }




    @Override
    public ViewHolder onCreateItemView(ViewGroup parent, int viewType) {
        return new ViewHolder(mContext);
    }

    @Override
    public void onBindViewHolder(ViewWrapper<ViewHolder> viewHolder, int position) {

        final ViewHolder holder = viewHolder.getView();
        final ItemList item = items.get(position);
        final String name = item.getName();
        final String image = item.getImage();
        final String category = item.getCategory();

        // Decoding runs on every bind, so scrolling back to a row decodes its image again. image
        // must be valid Base64, or Base64.decode throws.
        byte[] decodedBytes = Base64.decode(image, Base64.DEFAULT);
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        holder.imageView.setImageBitmap(decodedBitmap);
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(mContext, Detail.class);
                in.putExtra("name", name);
                in.putExtra("image", image);
                in.putExtra("category", category);
                in.putExtra("shortern",item.getShorten());
                mContext.startActivity(in);
            }
        });
    }

    public class ViewHolder extends FrameLayout {

        protected DynamicImageView imageView;



        public ViewHolder(Context context) {
            super(context);
            // Inflating with this as root attaches the layout as the frame's child, which is why
            // findViewById below can find the image inside it.
            inflate(context, R.layout.list, this);
            imageView = findViewById(R.id.image);
        }

    }

    @Override
    public int getItemCount() {
        return (null != items ? items.size() : 0);
    }

    @Override
    public String getItem(int position) {
        return items.get(position).getIdPost();
    }

    public void filterText(String search) {
        this.search = search;
    }
}
