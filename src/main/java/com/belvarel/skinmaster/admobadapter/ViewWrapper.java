package com.belvarel.skinmaster.admobadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A holder whose row is one plain view.
 */
public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {
    private V view;

    public ViewWrapper(V itemView) {
        super(itemView);
        view = itemView;
    }

    public V getView() {
        return view;
    }
}
