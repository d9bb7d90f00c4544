/*
 * Binds comment entries to rows showing the author's name, the comment text and an avatar decoded
 * from a Base64 string. The constructor resolves the theme's selectableItemBackground to a
 * resource id once, and every row inflated afterwards gets that id as its background. Name and
 * avatar fields holding the literal text "null" fall back to an anonymous label and a default
 * drawable.
 */
package com.belvarel.skinmaster.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.R;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.ViewHolder> {

    /**
     * Holds the attribute only while the constructor resolves it; mBackground keeps the resulting
     * resource id for every later row.
     */
    private final TypedValue mTypedValue = new TypedValue();
    private int mBackground;
    private List<ItemList> items;
    private Context mContext;
    private String search="";

    public CommentAdapter(Context mContext, List<ItemList> streamItem) {
        mContext.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
        mBackground = mTypedValue.resourceId;
        this.items = streamItem;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_comment, null);
        view.setBackgroundResource(mBackground);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final ItemList item = items.get(position);
        // This compares against the four-letter string "null", not a null reference, so getName()
        // itself must return a non-null value.
        if (item.getName().equals("null")) {
            holder.name.setText(R.string.anonymous);
        } else {
            holder.name.setText(item.getName());
        }

        holder.content.setText(item.getDetail());

        // An empty avatar string also takes the default image. Any other value is Base64-decoded
        // and then decoded into a bitmap on every bind, with nothing cached between binds.
        if (item.getAvatar().equals("null") || item.getAvatar().isEmpty()) {
            holder.avatarView.setImageResource(R.drawable.avatar_default);
        } else {
            byte[] decodedBytes = Base64.decode(item.getAvatar(), Base64.DEFAULT);
            Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            holder.avatarView.setImageBitmap(decodedBitmap);
        }

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        protected View mView;
        protected TextView name, content;
        protected RoundedImageView avatarView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            name = view.findViewById(R.id.name);
            content = view.findViewById(R.id.content);
            avatarView = view.findViewById(R.id.avt);
        }

    }

    @Override
    public int getItemCount() {
        return (null != items ? items.size() : 0);
    }

    /**
     * Colours every case-insensitive occurrence of lookFor in blue, starting each new search at
     * the end of the last match so hits never overlap. For "Steve" and "e": from 0 it finds 2 and
     * spans 2 to 3, from 3 it finds 4 and spans 4 to 5, and then fromIdx 5 is no longer below 4,
     * so the loop ends.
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
}
