/*
 * Checks how ItemAdmobAdsAdapter mixes native ads into the item grid. With a group size n, an ad
 * row leads each run of up to n items. The row count is therefore the item count plus the item
 * count divided by n, rounded up, and adapter position p holds item p - p/(n+1) - 1. Ads come from
 * the NativeAdsManager in slot order, and the third ad row shows the third ad once it is rebound.
 * Item rows open Detail3D for result with the item's extras.
 */
package com.belvarel.skinmaster.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvarel.skinmaster.Detail3D;
import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.R;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemAdmobAdsAdapterTest {

    @Test
    public void adsFallEveryFiveItemsAndItemRowsOpenDetail3D() throws Exception {
        Grid grid = new Grid();
        List<ItemList> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) items.add(Grid.item("s" + i, null));
        NativeAd first = Grid.ad("One"), second = Grid.ad("Two");
        // Group size 5: ad rows at 0 and 6, items at 1 to 5 and 7 to 11.
        grid.show(new ItemAdmobAdsAdapter(grid.activity, items, new NativeAdsManager(first, second), 5, 2));

        // 10 items plus 2 ad rows.
        assertEquals(12, grid.list.getAdapter().getItemCount());
        Grid.checkAd(grid.holder(0), first);
        Grid.checkAd(grid.holder(6), second);
        assertSame(items.get(0).getBitmap(), Grid.picture(grid.row(1), R.id.image));
        assertSame(items.get(4).getBitmap(), Grid.picture(grid.row(5), R.id.image));
        // Position 7 gives 7 - 7/6 - 1 = 5, item s5.
        assertSame(items.get(5).getBitmap(), Grid.picture(grid.row(7), R.id.image));
        assertSame(items.get(9).getBitmap(), Grid.picture(grid.row(11), R.id.image));

        grid.row(7).performClick();
        IntentForResult started = shadowOf(grid.activity).getNextStartedActivityForResult();
        Intent intent = started.intent;
        assertEquals(1, started.requestCode);
        assertEquals(Detail3D.class.getName(), intent.getComponent().getClassName());
        assertEquals("s5", intent.getStringExtra("name"));
        assertEquals(items.get(5).getImage(), intent.getStringExtra("image"));
        assertEquals("cat s5", intent.getStringExtra("category"));
        assertEquals("short s5", intent.getStringExtra("shortern"));
        // Here "type" carries the item id, though no type was passed to the adapter.
        assertEquals("id s5", intent.getStringExtra("type"));
    }

    @Test
    public void everyItemShowsWithAnAdAheadOfEachShowItems() throws Exception {
        Grid grid = new Grid();
        List<ItemList> items = new ArrayList<>();
        for (int i = 0; i < 7; i++) items.add(Grid.item("s" + i, null));
        NativeAd third = Grid.ad("Three");
        // Group size 2 with three ads ready; 7 items need four ad rows.
        ItemAdmobAdsAdapter adapter = new ItemAdmobAdsAdapter(grid.activity, items, new NativeAdsManager(Grid.ad("One"), Grid.ad("Two"), third), 2, 1);
        grid.show(adapter);

        // Rows: ad, s0, s1, ad, s2, s3, ad, s4, s5, ad, s6.
        assertEquals(11, adapter.getItemCount());
        // Position 4 gives 4 - 4/3 - 1 = 2, and position 10 gives 10 - 3 - 1 = 6.
        assertSame(items.get(2).getBitmap(), Grid.picture(grid.row(4), R.id.image));
        assertSame(items.get(6).getBitmap(), Grid.picture(grid.row(10), R.id.image));
        // Rebinding the third ad row must give it the third ad.
        adapter.notifyItemChanged(6);
        Grid.idle();
        Grid.checkAd(grid.holder(6), third);
    }
}
