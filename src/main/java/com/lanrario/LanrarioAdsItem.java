/*
 * Holds a list that LanrarioAds.getAll fills with entries sharing one placement, and returns its
 * first entry matching a placement, or null.
 */
package com.lanrario;

import com.lanrario.model.ItemAds;

import java.util.ArrayList;

public class LanrarioAdsItem {
    public ArrayList<ItemAds> list = new ArrayList<ItemAds>();

    public ItemAds getItem(String placement){
        ItemAds item = null;
        for(int i = 0; i < list.size(); i++){
            ItemAds data = list.get(i);
            if(data.placement.equals(placement)){
                item = data;
                break;
            }
        }
        return item;
    }
}
