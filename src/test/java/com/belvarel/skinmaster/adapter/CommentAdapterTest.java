/*
 * Checks that the comment list adapter binds each row's author name, comment text and avatar, and
 * what a row shows when the author or the avatar is missing. Two items are bound in a vertical
 * list. The first has a real PNG avatar sent as Base64. The second has the literal string "null"
 * as its name and an empty avatar string, and the test expects the anonymous label and the bundled
 * default avatar for it.
 */
package com.belvarel.skinmaster.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;

import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.Launcher;
import com.belvarel.skinmaster.R;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommentAdapterTest {

    /**
     * Builds a comment item: the comment text goes into the detail field, and the avatar is a
     * Base64 image string, or empty for none.
     */
    static ItemList comment(String name, String text, String avatar) {
        ItemList item = new ItemList();
        item.setName(name);
        item.setDetail(text);
        item.setAvatar(avatar);
        return item;
    }

    @Test
    public void rowsShowAuthorTextAndAvatar() {
        // A solid red 6x6 image saved as PNG, which is lossless, so the avatar decoded from it can
        // match this bitmap pixel for pixel.
        Bitmap avatar = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888);
        avatar.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.PNG, 100, png);

        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        Activity activity = Launcher.host(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new CommentAdapter(activity, Arrays.asList(
                comment("Steve", "Nice skin", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)),
                comment("null", "Cool", ""))));
        // Runs the queued main-thread work so the list is measured and its rows are bound; before
        // that, the holder lookups below can return null.
        shadowOf(Looper.getMainLooper()).idle();

        CommentAdapter.ViewHolder named = (CommentAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Steve", named.name.getText().toString());
        assertEquals("Nice skin", named.content.getText().toString());
        // The avatar view holds a RoundedDrawable, so its source bitmap is what gets compared with
        // sameAs.
        assertTrue(avatar.sameAs(((RoundedDrawable) named.avatarView.getDrawable()).getSourceBitmap()));

        CommentAdapter.ViewHolder anonymous = (CommentAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1);
        // A name that is the string "null" is shown as the anonymous label, not as the word
        // itself.
        assertEquals(activity.getString(R.string.anonymous), anonymous.name.getText().toString());
        assertEquals("Cool", anonymous.content.getText().toString());
        // An empty avatar string falls back to the avatar_default drawable, which is compared
        // through the same rounded wrapper.
        Bitmap fallback = BitmapFactory.decodeResource(activity.getResources(), R.drawable.avatar_default);
        assertTrue(fallback.sameAs(((RoundedDrawable) anonymous.avatarView.getDrawable()).getSourceBitmap()));
    }
}
