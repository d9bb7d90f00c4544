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
        grid.show(new ItemAdmobAdsAdapter(grid.activity, items, new NativeAdsManager(first, second), 5, 2));

        assertEquals(12, grid.list.getAdapter().getItemCount());
        Grid.checkAd(grid.holder(0), first);
        Grid.checkAd(grid.holder(6), second);
        assertSame(items.get(0).getBitmap(), Grid.picture(grid.row(1), R.id.image));
        assertSame(items.get(4).getBitmap(), Grid.picture(grid.row(5), R.id.image));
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
        assertEquals("id s5", intent.getStringExtra("type"));
    }
}
