/*
 * Checks ItemAdmobAdapter, a grid without ad rows: tiles show each item's skin, getItem returns
 * the item's post id, and a tap starts Detail with the item's name, image, category and short
 * link. Launching that intent must show the same name and picture.
 */
package com.belvarel.skinmaster.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belvarel.skinmaster.Detail;
import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.Launcher;
import com.belvarel.skinmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemAdmobAdapterTest {

    @Test
    public void tilesShowDecodedImagesAndOpenDetail() throws Exception {
        Grid grid = new Grid();
        List<ItemList> items = Arrays.asList(Grid.item("a", null), Grid.item("b", null));
        ItemAdmobAdapter adapter = new ItemAdmobAdapter(grid.activity, items);
        grid.show(adapter);
        // Compared by pixels with sameAs, so a bitmap decoded from the image string passes as well
        // as the item's own one.
        assertTrue(Grid.picture(grid.row(0), R.id.image).sameAs(items.get(0).getBitmap()));
        assertTrue(Grid.picture(grid.row(1), R.id.image).sameAs(items.get(1).getBitmap()));
        // getItem gives the idPost field, "post b", not the item.
        assertEquals("post b", adapter.getItem(1));

        grid.row(1).performClick();
        // A plain startActivity, unlike the for-result start that opens Detail3D.
        Intent intent = shadowOf(grid.activity).getNextStartedActivity();
        assertEquals(Detail.class.getName(), intent.getComponent().getClassName());
        assertEquals("b", intent.getStringExtra("name"));
        assertEquals(items.get(1).getImage(), intent.getStringExtra("image"));
        assertEquals("cat b", intent.getStringExtra("category"));
        // The key here is "shortern", as written, not the "shorten" that checkSkinTap reads.
        assertEquals("short b", intent.getStringExtra("shortern"));

        View detail = Launcher.start(intent).getWindow().getDecorView();
        assertEquals("b", Grid.text(detail, R.id.name));
        assertTrue(Grid.picture(detail, R.id.image).sameAs(items.get(1).getBitmap()));
    }
}
