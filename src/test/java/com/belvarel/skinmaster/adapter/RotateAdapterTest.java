/*
 * Starts the editor with a 64-row test skin and checks its face list. The first six rows, in
 * order, must show the front, back, left, right, top and bottom pictures that GetTheme builds with
 * its outline flag set, each titled with the face name.
 */
package com.belvarel.skinmaster.adapter;

import static com.belvarel.skinmaster.lib.SkinViewsTest.png;
import static com.belvarel.skinmaster.lib.SkinViewsTest.skin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarel.skinmaster.Launcher;
import com.belvarel.skinmaster.R;
import com.belvarel.skinmaster.lib.GetTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RotateAdapterTest {

    @Test
    public void editorFaceListShowsTheSixOutlinedViews() throws Exception {
        // The skin comes from SkinViewsTest and is passed as the image string that the editor
        // reads from skin_edit.
        String s = png(skin(64, true));
        Activity editor = Launcher.start(Launcher.launcherIntent().putExtra("skin_edit", s));
        RecyclerView faces = (RecyclerView) editor.findViewById(R.id.faces);
        // getRight takes no second argument, unlike the other five.
        Bitmap[] want = {GetTheme.getFront(s, null, true), GetTheme.getBack(s, null, true), GetTheme.getLeft(s, null, true),
                GetTheme.getRight(s, true), GetTheme.getTop(s, null, true), GetTheme.getBottom(s, null, true)};
        String[] names = {"Front", "Back", "Left", "Right", "Top", "Bottom"};
        for (int i = 0; i < 6; i++) {
            // The child index stands for the adapter position, so all six rows must be laid out.
            ImageView image = (ImageView) faces.getChildAt(i).findViewById(R.id.image);
            // The face name labels a failing assertion.
            assertTrue(names[i], want[i].sameAs(((BitmapDrawable) image.getDrawable()).getBitmap()));
            assertEquals(names[i], ((TextView) faces.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
    }
}
