/*
 * Gives the grid adapter tests one shared setup: a RecyclerView placed in a host activity and laid
 * out as a four-column grid by show. Lookups find holders, row views, pictures and texts by
 * adapter position. Static makers build skins, native ads and items whose every field derives from
 * the item name, so a check can tell from an extra's value which item sent it. checkAd,
 * checkAddTile and checkSkinTap hold the assertions that several adapters share, and each needs
 * show to have run first so that rows exist. A Grid serves one activity, so a test that needs a
 * second adapter makes a second Grid.
 */
package com.belvarel.skinmaster.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarel.skinmaster.Detail3D;
import com.belvarel.skinmaster.EditorActivity;
import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.Launcher;
import com.belvarel.skinmaster.R;
import com.belvarel.skinmaster.lib.GetTheme;
import com.facebook.ads.NativeAd;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

/**
 * A skin grid laid out in a host activity, with skins and ads made in code and the checks the
 * grid adapters share.
 */
class Grid {
    /**
     * Both fields are fixed for the Grid's life, so every Grid gets its own activity and list.
     */
    final RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
    final AppCompatActivity activity = Launcher.host(list);

    void show(RecyclerView.Adapter<?> adapter) {
        // Four spans per row; the helpers below look rows up by adapter position, not by place on
        // screen.
        list.setLayoutManager(new GridLayoutManager(activity, 4));
        list.setAdapter(adapter);
        // Binding happens on the main looper, so it is run here before any lookup.
        idle();
    }

    /**
     * Static so a test can run pending work again after notify calls on an adapter.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null for a position with no laid-out holder, which makes row and the checks fail
     * with a NullPointerException.
     */
    RecyclerView.ViewHolder holder(int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    View row(int position) {
        return holder(position).itemView;
    }

    /**
     * Expects the ImageView to hold a BitmapDrawable; any other drawable fails the cast.
     */
    static Bitmap picture(View row, int id) {
        return ((BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable()).getBitmap();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A 64x32 skin of one colour. */
    static Bitmap skin(int color) {
        Bitmap skin = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        skin.eraseColor(color);
        return skin;
    }

    static Bitmap decode(String base64) {
        // Reads the same Base64.DEFAULT form that item writes, and gives back a bitmap equal to
        // the one encoded.
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** A skin item: every field the grids send is set from the name. */
    static ItemList item(String name, String price) {
        ItemList item = new ItemList();
        // The low 24 bits of the name's hash set the colour, and the top byte forces it opaque;
        // for "a", whose hash is 97, the skin is 0xFF000061.
        Bitmap skin = skin(0xFF000000 | name.hashCode());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so decoding the stored image string gives a bitmap equal to the one set
        // beside it.
        skin.compress(Bitmap.CompressFormat.PNG, 100, png);
        item.setName(name);
        item.setImage(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        item.setBitmap(skin);
        item.setPrice(price);
        // Each text field carries the name, for example category "cat b" for item "b", so an extra
        // shows which item it came from.
        item.setCategory("cat " + name);
        item.setIdPost("post " + name);
        item.setId("id " + name);
        item.setEnable("enable " + name);
        item.setShorten("short " + name);
        item.setUserId("user " + name);
        // Fixed counts that checkSkinTap expects back as the likes, comments and shares extras.
        item.setLike(3);
        item.setComment(4);
        item.setShare(5);
        return item;
    }

    static NativeAd ad(String title) {
        // The body and call-to-action texts derive from the title, and the icon is the red skin
        // that checkAd compares against.
        return new NativeAd(title, title + " body", title + " install", new NativeAd.Image(skin(Color.RED)));
    }

    /** The ad slot shows the ad's texts and icon and the ad is registered on its unit. */
    static void checkAd(RecyclerView.ViewHolder holder, NativeAd ad) throws Exception {
        // The adapters keep their ad views in private holder fields, which are read here by name.
        assertEquals(ad.getAdTitle(), ((TextView) field(holder, "nativeAdTitle")).getText().toString());
        assertEquals(ad.getAdBody(), ((TextView) field(holder, "nativeAdBody")).getText().toString());
        assertEquals(ad.getAdCallToAction(), ((TextView) field(holder, "nativeAdCallToAction")).getText().toString());
        ImageView icon = (ImageView) field(holder, "nativeAdIcon");
        assertTrue(((BitmapDrawable) icon.getDrawable()).getBitmap().sameAs(skin(Color.RED)));
        // The ad unit must be visible and must be the very view the ad was registered on.
        View unit = holder.itemView.findViewById(R.id.ad_unit);
        assertEquals(View.VISIBLE, unit.getVisibility());
        assertSame(unit, ad.getRegisteredView());
    }

    // The ad views of the holders are private fields.
    private static Object field(Object holder, String name) throws Exception {
        // getDeclaredField looks only at the holder's own class, so a holder that is not an ad
        // holder throws NoSuchFieldException and fails the check.
        Field field = holder.getClass().getDeclaredField(name);
        // Needed because the fields are private.
        field.setAccessible(true);
        return field.get(holder);
    }

    /** The add tile shows transparent_skin; a tap opens the editor on the base skin, as an import. */
    Intent checkAddTile(int position) {
        // The add tile uses R.id.imageView, not the R.id.image of skin rows.
        Bitmap tile = picture(row(position), R.id.imageView);
        Bitmap addPicture = ((BitmapDrawable) activity.getDrawable(R.drawable.transparent_skin)).getBitmap();
        assertTrue(tile.sameAs(addPicture));
        row(position).performClick();
        // The editor is started with a plain startActivity, so the intent is taken from the
        // started list, not the for-result one.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), intent.getComponent().getClassName());
        // The skin_edit extra must decode to the base char2.png asset.
        assertTrue(decode(intent.getStringExtra("skin_edit")).sameAs(GetTheme.getBitmapFromAsset(activity, "char2.png")));
        assertEquals(0, intent.getIntExtra("type", -1));
        assertEquals("ok", intent.getStringExtra("enable_upload"));
        assertTrue(intent.getBooleanExtra("import", false));
        // Returned so a test can launch the editor from it.
        return intent;
    }

    /** A tap on the skin row opens Detail3D for result with the item's extras. */
    IntentForResult checkSkinTap(int position, ItemList item, int type) {
        row(position).performClick();
        // Skin taps start for result, with request code 1.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(1, started.requestCode);
        assertEquals(Detail3D.class.getName(), intent.getComponent().getClassName());
        assertEquals(item.getName(), intent.getStringExtra("name"));
        assertEquals(item.getImage(), intent.getStringExtra("image"));
        assertEquals(item.getCategory(), intent.getStringExtra("category"));
        assertEquals(item.getIdPost(), intent.getStringExtra("id_post"));
        // The caller's type comes back in the "loai" extra.
        assertEquals(type, intent.getIntExtra("loai", -1));
        // "type" (the item id) and "update" are sent only for a type above 1, for example 2 for
        // own skins; for type 1 both are absent and read as null.
        assertEquals(type > 1 ? item.getId() : null, intent.getStringExtra("type"));
        assertEquals(type > 1 ? "ok" : null, intent.getStringExtra("update"));
        assertEquals(item.getEnable(), intent.getStringExtra("enable_upload"));
        assertEquals(3, intent.getIntExtra("likes", 0));
        assertEquals(4, intent.getIntExtra("comments", 0));
        assertEquals(5, intent.getIntExtra("shares", 0));
        // The position extra is the adapter position tapped, which in the ad grids counts the ad
        // rows too.
        assertEquals(position, intent.getIntExtra("position", -1));
        assertEquals(item.getShorten(), intent.getStringExtra("shorten"));
        assertEquals(item.getPrice(), intent.getStringExtra("price"));
        assertEquals(item.getUserId(), intent.getStringExtra("user_id"));
        return started;
    }
}
