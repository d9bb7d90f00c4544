/*
 * Shows one row for each face of a skin image. Each item's index picks the face that GetTheme cuts
 * from the shared bitmap string, and each row shows the item's selected state. setBitmap swaps the
 * source and redraws every row. setEnable only changes the flag passed to the face getters, so the
 * change takes effect on the next bind.
 */
package com.belvarel.skinmaster.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.R;
import com.belvarel.skinmaster.lib.GetTheme;

import java.util.List;

public class RotateAdapter extends RecyclerView.Adapter<RotateAdapter.ViewHolder> {
    private List<ItemList> items;
    /**
     * bitmap is the source passed to every face call. enable stays null until setEnable is called.
     */
    private String bitmap, enable;
    public RotateAdapter(Context context, List<ItemList> items,String bitmap) {
        this.items = items;
        this.bitmap = bitmap;

    }
    public void setBitmap(String bitmap){
        this.bitmap = bitmap;
        notifyDataSetChanged();
    }
    public void setEnable(String enable){
        this.enable = enable;
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        protected View mView;
        protected ImageView imageView;
        protected LinearLayout bg;
        protected TextView title;
        public ViewHolder(View view) {
            super(view);
            this.mView = view;
            imageView = view.findViewById(R.id.image);
            bg = view.findViewById(R.id.bg);
            title = view.findViewById(R.id.title);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_rotate, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Bitmap b;
        final ItemList item = items.get(position);
        int i = item.getIndex();
        Log.d("enableena",""+enable);
        // Index 1 to 5 picks back, left, right, top or bottom; any other value, 0 included, gives
        // the front. Only the right-face call takes no enable flag.
        switch (i){
            case 1:
                b = GetTheme.getBack(bitmap,enable,true);
                break;
            case 2:
                b = GetTheme.getLeft(bitmap,enable,true);
                break;
            case 3:
                b = GetTheme.getRight(bitmap,true);
                break;
            case 4:
                b = GetTheme.getTop(bitmap,enable,true);
                break;
            case 5:
                b = GetTheme.getBottom(bitmap,enable,true);
                break;
            default:
                b = GetTheme.getFront(bitmap,enable,true);
                break;
        }
        holder.imageView.setImageBitmap(b);
        holder.title.setText(item.getName());
        // The selected state lets a state-based background on bg mark the chosen face.
        holder.bg.setSelected(item.getSelected());

    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
