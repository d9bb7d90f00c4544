/*
 * Starts the app through its manifest launcher intent and checks that the editor opens under
 * InitClass, shows the base skin from the assets and builds its face list.
 */
package com.belvarel.skinmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;

import com.belvarel.skinmaster.edit.view.MECharacterView;
import com.belvarel.skinmaster.lib.GetTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EditorStartTest {

    @Test
    public void launcherOpensEditorOnBaseSkin() throws Exception {
        Activity activity = Launcher.launch();
        assertTrue(activity instanceof EditorActivity);
        assertTrue(activity.getApplication() instanceof InitClass);

        MECharacterView view = (MECharacterView) activity.findViewById(R.id.character);
        Bitmap shown = view.getCharacter().getBitmap(true, true, true, true);
        Bitmap base = GetTheme.getBitmapFromAsset(activity, "char2.png");
        // With no skin_edit extra and no autosave file, loadSkin falls back to char2.png, checked
        // here by height and two pixels.
        assertEquals(64, view.getCharacter().getHeightSkin());
        assertEquals(base.getPixel(8, 8), shown.getPixel(8, 8));
        assertEquals(base.getPixel(20, 20), shown.getPixel(20, 20));

        RecyclerView faces = (RecyclerView) activity.findViewById(R.id.faces);
        assertEquals(6, faces.getAdapter().getItemCount());
        // Six children means all six rows were laid out on screen, not only counted by the
        // adapter.
        assertEquals(6, faces.getChildCount());
    }
}
