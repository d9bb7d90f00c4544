package com.belvarel.skinmaster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (mvn -q test -Dtest=StartApp): starts the app through its launcher
 * intent, draws its window as a device does and writes it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = Launcher.launch();
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        // A device draws each view on a canvas of the view's own size, which the editor's onDraw
        // centres the figure on; the window's canvas would hand it the window's size instead.
        View editor = activity.findViewById(R.id.character);
        editor.setVisibility(View.INVISIBLE);
        window.draw(canvas);
        editor.setVisibility(View.VISIBLE);
        Bitmap own = Bitmap.createBitmap(editor.getWidth(), editor.getHeight(), Bitmap.Config.ARGB_8888);
        editor.draw(new Canvas(own));
        int[] at = new int[2];
        editor.getLocationInWindow(at);
        canvas.drawBitmap(own, at[0], at[1], null);
        File file = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }
}
