/*
 * Holds the values of one list row as plain fields with getters and setters; nothing is checked or
 * converted on the way in. Each list fills only the fields its rows use, and the rest stay null, 0
 * or false. The editor's face rows use name, index and selected, while PurchaseAdapter reads coin
 * and price.
 */
package com.belvarel.skinmaster;

import android.graphics.Bitmap;

import com.facebook.ads.NativeAd;

/**
 * One row of any list in the app: a skin, a comment, a mission, an app, a coin pack or an ad slot.
 */
public class ItemList {
    /**
     * All text values, price and enable included, are stored and returned exactly as given; price
     * is displayed as it stands, with no number formatting.
     */
    private String name, detail, avatar, image, category, idPost, id, enable, shorten, userId, price, packages;
    /**
     * A row that holds a bitmap keeps it in memory for as long as the row itself is kept.
     */
    private Bitmap bitmap;
    /**
     * Counts shown for a row; index and comment also carry the second meanings described on their
     * getters.
     */
    private int like, comment, share, index;
    /**
     * In the editor's face list the click handler keeps this true on only the clicked face.
     */
    private boolean selected;
    /**
     * A long, so totals past the int range still fit; PurchaseAdapter prints it with
     * String.valueOf, for example 1500 as "1500", with no grouping.
     */
    private long coin;
    /**
     * An ad object from the com.facebook.ads library, for an ad-slot row.
     */
    private NativeAd nativeAd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getIdPost() {
        return idPost;
    }

    public void setIdPost(String idPost) {
        this.idPost = idPost;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    /**
     * The number of comments of a skin, or the target of a mission.
     */
    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getShare() {
        return share;
    }

    public void setShare(int share) {
        this.share = share;
    }

    public String getShorten() {
        return shorten;
    }

    public void setShorten(String shorten) {
        this.shorten = shorten;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The face of a face row, or the progress of a mission.
     */
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public long getCoin() {
        return coin;
    }

    public void setCoin(long coin) {
        this.coin = coin;
    }

    public String getPackages() {
        return packages;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
