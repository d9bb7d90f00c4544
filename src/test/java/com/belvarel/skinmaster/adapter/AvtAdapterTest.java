/*
 * Robolectric tests of AvtAdapter on a six-column grid of 18 empty rows. The first waits for each
 * slot to load its avatar and checks it against GetTheme.avt, then checks the theme tint on slot
 * 17 and the selection background; after that it sets a custom end avatar, moves the selection and
 * rebinds. The second checks that rebinding slot 17 in place with a custom avatar removes the tint
 * its holder already had.
 */
package com.belvarel.skinmaster.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.Launcher;
import com.belvarel.skinmaster.lib.GetTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AvtAdapterTest {

    @Test
    public void slotsShowAvatarsCustomSlotAndSelection() throws Exception {
        List<ItemList> items = new ArrayList<>();
        for (int i = 0; i < 18; i++) {
            items.add(new ItemList());
        }
        items.get(14).setSelected(true);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // Hosting the list in a visible, laid-out activity is what makes the adapter create and
        // bind rows.
        Activity activity = Launcher.host(list);
        // Six columns put the 18 slots in three grid rows; the lookups below need every one of
        // them laid out.
        list.setLayoutManager(new GridLayoutManager(activity, 6));
        AvtAdapter adapter = new AvtAdapter(activity, items, null);
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        int primary = GetTheme.getAttrColor(activity);

        for (int i = 0; i < 18; i++) {
            // Picasso decodes on its own threads and posts the bitmap to the main thread.
            for (int tries = 0; tries < 500 && !(image(list, i) instanceof BitmapDrawable); tries++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            Bitmap avatar = BitmapFactory.decodeResource(activity.getResources(), GetTheme.avt[i]);
            // sameAs compares size, config and every pixel, so the loaded avatar must match the
            // resource decoded here.
            assertTrue("slot " + i, avatar.sameAs(((BitmapDrawable) image(list, i)).getBitmap()));
        }
        // Slot 17 carries a SRC_ATOP filter in the theme's primary colour.
        assertEquals(new PorterDuffColorFilter(primary, PorterDuff.Mode.SRC_ATOP), row(list, 17).avatarView.getColorFilter());
        assertRows(list, 17, 14, primary);

        // Rebinding after a change recycles the rows: 13-17 come back as 0-4.
        Bitmap custom = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        adapter.setEndAvt(custom);
        items.get(14).setSelected(false);
        items.get(3).setSelected(true);
        adapter.notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame: the adapter shows the very bitmap passed to setEndAvt.
        assertSame(custom, ((BitmapDrawable) image(list, 17)).getBitmap());
        // untinted 18 checks that no slot, 17 included, keeps a filter, and that the highlight
        // moved to slot 3.
        assertRows(list, 18, 3, primary);
    }

    @Test
    public void customAvatarOnATintedRowIsNotTinted() {
        List<ItemList> items = new ArrayList<>();
        for (int i = 0; i < 18; i++) items.add(new ItemList());
        Grid grid = new Grid();
        // Without an item animator, notifyItemChanged rebinds the existing holder instead of
        // creating a second one for a change animation.
        grid.list.setItemAnimator(null);
        AvtAdapter adapter = new AvtAdapter(grid.activity, items, null);
        grid.show(adapter);
        AvtAdapter.ViewHolder tinted = row(grid.list, 17);

        adapter.setEndAvt(Grid.skin(0xFF00FF00));
        adapter.notifyItemChanged(17);
        Grid.idle();
        // Same holder, so the null filter shows that the rebind cleared the tint it had set
        // before.
        assertSame(tinted, row(grid.list, 17));
        assertEquals(null, tinted.avatarView.getColorFilter());
    }

    /** Rows below untinted come untinted; only the selected row has the theme colour behind it. */
    static void assertRows(RecyclerView list, int untinted, int selected, int primary) {
        for (int i = 0; i < 18; i++) {
            if (i < untinted) {
                assertEquals("slot " + i, null, row(list, i).avatarView.getColorFilter());
            }
            // Backgrounds must be ColorDrawables; unselected slots expect colour 0.
            assertEquals("slot " + i, i == selected ? primary : 0, ((ColorDrawable) row(list, i).bg.getBackground()).getColor());
        }
    }

    static AvtAdapter.ViewHolder row(RecyclerView list, int position) {
        // Null for a position with no laid-out holder, which makes the callers fail with a
        // NullPointerException.
        return (AvtAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    static Object image(RecyclerView list, int position) {
        return row(list, position).avatarView.getDrawable();
    }
}
