/*
 * Checks ItemFbAdsAdapter, where each null entry of the item list is an ad row and every other
 * entry behaves as in ItemAdapter. Ad rows are filled from the NativeAdsManager in order. An ad
 * row left without an ad hides its ad unit. Binding a row again must reuse the ad it already
 * holds, with its AdChoices view added once, instead of asking the manager for another.
 */
package com.belvarel.skinmaster.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.R;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemFbAdsAdapterTest {

    @Test
    public void nullRowsShowAdsAndOtherRowsActAsInItemAdapter() throws Exception {
        Grid grid = new Grid();
        NativeAd first = Grid.ad("One"), second = Grid.ad("Two");
        // Null entries at 0, 3 and 5 are the ad rows, and the manager has two ads for them.
        List<ItemList> items = Arrays.asList(null, Grid.item("add", null), Grid.item("a", "25"), null, Grid.item("b", "-1"), null);
        ItemFbAdsAdapter adapter = new ItemFbAdsAdapter(grid.activity, items, new NativeAdsManager(first, second), 3, 1);
        grid.show(adapter);

        Grid.checkAd(grid.holder(0), first);
        Grid.checkAd(grid.holder(3), second);
        ViewGroup unit = grid.row(3).findViewById(R.id.ad_unit);
        // The AdChoices view is placed first in the ad unit.
        assertTrue(unit.getChildAt(0) instanceof AdChoicesView);
        // The manager has no third ad: that slot is hidden.
        assertEquals(View.GONE, grid.row(5).findViewById(R.id.ad_unit).getVisibility());
        // Bound again, the first slot shows its stored ad; the empty manager would hide it.
        adapter.notifyItemChanged(0);
        Grid.idle();
        Grid.checkAd(grid.holder(0), first);

        // The "add" item is the add tile even at position 1, after an ad row.
        grid.checkAddTile(1);
        assertEquals("25", Grid.text(grid.row(2), R.id.price));
        // A price of "-1" reads "Bought" here too.
        assertEquals("Bought", Grid.text(grid.row(4), R.id.price));
        assertSame(items.get(4).getBitmap(), Grid.picture(grid.row(4), R.id.image));
        // Position 2 counts the ad row before it, and it matches the list index.
        grid.checkSkinTap(2, items.get(2), 1);
    }

    @Test
    public void reboundAdRowKeepsItsOwnViewsAndOneAdChoices() throws Exception {
        Grid grid = new Grid();
        ItemFbAdsAdapter adapter = new ItemFbAdsAdapter(grid.activity, Arrays.asList((ItemList) null), new NativeAdsManager(Grid.ad("One"), Grid.ad("Two")), 3, 1);
        grid.show(adapter);
        // Rebinds the single ad row while a second ad is still in the manager.
        adapter.notifyDataSetChanged();
        Grid.idle();

        ViewGroup unit = grid.row(0).findViewById(R.id.ad_unit);
        // Five children after two binds; a second AdChoices view would make six.
        assertEquals(5, unit.getChildCount());
        // The texts stay those of "One", not those of the manager's next ad.
        assertEquals("One", Grid.text(unit, R.id.native_ad_title));
        assertEquals("One install", Grid.text(unit, R.id.native_ad_call_to_action));
    }
}
