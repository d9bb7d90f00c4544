/*
 * Covers ItemAdapter in a Grid with the shared checks: an item named "add" becomes a tile that
 * opens the editor on the base skin, and skin rows show a price label and open Detail3D. The price
 * label is expected as "Free" for no price, "Bought" for "-1" and the price itself otherwise,
 * while with type 2 a priced item reads "Selling".
 */
package com.belvarel.skinmaster.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.Launcher;
import com.belvarel.skinmaster.R;
import com.belvarel.skinmaster.edit.view.MECharacterView;
import com.belvarel.skinmaster.lib.GetTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ItemAdapterTest {

    @Test
    public void addTileOpensEditorOnBaseSkin() throws Exception {
        Grid grid = new Grid();
        // The "add" item at position 0 becomes the add tile; type 1 is the plain skin list.
        grid.show(new ItemAdapter(grid.activity, Arrays.asList(Grid.item("add", null), Grid.item("a", null)), 1));

        Activity editor = Launcher.start(grid.checkAddTile(0));
        Bitmap shown = ((MECharacterView) editor.findViewById(R.id.character)).getCharacter().getBitmap(true, true, true, true);
        Bitmap base = GetTheme.getBitmapFromAsset(editor, "char2.png");
        // Two sample pixels of the base asset must match what the editor's figure holds.
        assertEquals(base.getPixel(8, 8), shown.getPixel(8, 8));
        assertEquals(base.getPixel(20, 20), shown.getPixel(20, 20));
    }

    @Test
    public void skinRowsShowPriceAndOpenDetail3D() throws Exception {
        Grid grid = new Grid();
        List<ItemList> items = Arrays.asList(Grid.item("a", null), Grid.item("b", "-1"), Grid.item("c", "25"));
        grid.show(new ItemAdapter(grid.activity, items, 1));
        // Prices null, "-1" and "25" give "Free", "Bought" and "25".
        assertEquals("Free", Grid.text(grid.row(0), R.id.price));
        assertEquals("Bought", Grid.text(grid.row(1), R.id.price));
        assertEquals("25", Grid.text(grid.row(2), R.id.price));
        // assertSame: the row shows the item's own Bitmap object, not a fresh decode.
        assertSame(items.get(2).getBitmap(), Grid.picture(grid.row(2), R.id.image));
        // DynamicImageView: the 64x32 skin makes the tile half as tall as wide.
        View image = grid.row(2).findViewById(R.id.image);
        assertTrue(image.getWidth() > 0);
        // The width is halved with integer division, so a 101-px-wide tile would need a 50-px
        // height.
        assertEquals(image.getWidth() / 2, image.getHeight());

        Activity detail = Launcher.start(grid.checkSkinTap(2, items.get(2), 1).intent);
        assertEquals("c", Grid.text(detail.getWindow().getDecorView(), R.id.name));
        // Detail3D shows the front view that GetTheme.getFront builds from the same image string.
        Bitmap front = GetTheme.getFront(items.get(2).getImage(), null, false);
        assertTrue(Grid.picture(detail.getWindow().getDecorView(), R.id.image).sameAs(front));

        Grid selling = new Grid();
        List<ItemList> own = Arrays.asList(Grid.item("d", "25"), Grid.item("e", "-2"));
        // Type 2 lists own skins, and a price of "25" then reads "Selling".
        selling.show(new ItemAdapter(selling.activity, own, 2));
        assertEquals("Selling", Grid.text(selling.row(0), R.id.price));
        // With type 2, the tap also sends the id as "type" and "ok" as "update".
        selling.checkSkinTap(0, own.get(0), 2);
    }
}
