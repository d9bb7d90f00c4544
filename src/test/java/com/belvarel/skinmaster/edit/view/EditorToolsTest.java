/*
 * Drives the skin editor through its own controls and checks both the saved skin and the drawn
 * screen. Each test starts EditorActivity with a skin from skin, where each pixel's colour encodes
 * its own position, so any saved or shown pixel tells which skin place it came from. The helpers
 * keep in step with the view: width, panX and panY mirror the zoom and drag a test has applied,
 * and at turns a figure cell into the screen point that touch and shownAt use. start or attach
 * must run first, since every helper reads activity and view.
 */
package com.belvarel.skinmaster.edit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.EditText;

import com.belvarel.skinmaster.EditorActivity;
import com.belvarel.skinmaster.Launcher;
import com.belvarel.skinmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/**
 * The editor as a person uses it: EditorActivity started with a skin, touches at cell centres of
 * the laid-out MECharacterView, clicks on its controls. Cells are (column, row) of the figure grid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class EditorToolsTest {
    private EditorActivity activity;
    private MECharacterView view;
    /**
     * width is the number of cells across the view, 32 at start; tests set 30 after one zoom in
     * and 34 after two zooms out from there. panX and panY are the drag a test has applied, in
     * pixels.
     */
    private int width = 32, panX, panY;

    /** A skin whose every pixel has its own opaque colour (4-px arms). */
    static int px(int x, int y) {
        // The red byte is x, the green byte is y, and blue is fixed at 0x80 with full alpha, so
        // px(21, 38) is 0xFF152680. No pixel equals Color.BLACK or 0, so painted and cleared
        // pixels always stand out.
        return 0xFF000000 | x << 16 | y << 8 | 0x80;
    }

    static Bitmap skin(int height) {
        Bitmap skin = Bitmap.createBitmap(64, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) for (int y = 0; y < height; y++) skin.setPixel(x, y, px(x, y));
        return skin;
    }

    private void start(Bitmap skin) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the editor loads the exact colours.
        skin.compress(Bitmap.CompressFormat.PNG, 100, out);
        Intent intent = Launcher.launcherIntent().putExtra("skin_edit", Base64.encodeToString(out.toByteArray(), Base64.DEFAULT));
        attach(Launcher.start(intent));
    }

    /**
     * Also takes the activity from a relaunch, hence the Object parameter and the cast.
     */
    private void attach(Object started) {
        activity = (EditorActivity) started;
        view = (MECharacterView) activity.findViewById(R.id.character);
    }

    private void click(int id) {
        // Runs the work the click posts before the test goes on.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the view as the screen would; returns what it shows. */
    private Bitmap draw() {
        // The view must already be laid out, because a zero size makes createBitmap throw.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        return shown;
    }

    /** Screen point of the centre of a cell, from the view's size, zoom and pan. */
    private float[] at(int col, int row) {
        // Cells are square, with size = view width / width, and the figure is 16 cells wide and 32
        // tall, centred in whole cells. In a 320x640 view at width 32, size is 10 and rows is 64,
        // so cell (5, 10) sits at (80 + 50 + 5, 160 + 100 + 5) = (135, 265) before pan.
        int size = view.getWidth() / width;
        int rows = view.getHeight() / size;
        return new float[]{panX + (width - 16) / 2 * size + col * size + size / 2f,
                panY + (rows - 32) / 2 * size + row * size + size / 2f};
    }

    private int shownAt(int col, int row) {
        // Reads one pixel of a fresh frame at the cell centre.
        float[] p = at(col, row);
        return draw().getPixel((int) p[0], (int) p[1]);
    }

    private void send(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and position, making a tap with no movement.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    private void touch(int col, int row) {
        // A frame is drawn before the touch, as on screen.
        draw();
        float[] p = at(col, row);
        send(MotionEvent.ACTION_DOWN, p[0], p[1]);
        send(MotionEvent.ACTION_UP, p[0], p[1]);
        // Runs whatever the touch posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The saved skin's pixel. */
    private int saved(int x, int y) {
        return view.getCharacter().getBitmap(true, true, true, true).getPixel(x, y);
    }

    private void typeColour(String text) {
        // Opens the colour dialog, types the text and confirms with the positive button.
        click(R.id.color_button);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.color_text)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void paintWritesOverlayBeforeBaseAtItsSkinPlace() throws Exception {
        start(skin(64));
        click(R.id.paint);
        // Cell (5, 10) lies on the body: the paint goes to jacket pixel (21, 38) and leaves base
        // pixel (21, 22).
        touch(4 + 1, 8 + 2);   // body: the jacket takes it
        touch(4 + 2, 20 + 5);  // right leg: its overlay takes it
        assertEquals(Color.BLACK, saved(20 + 1, 36 + 2));
        assertEquals(px(20 + 1, 20 + 2), saved(20 + 1, 20 + 2));
        assertEquals(Color.BLACK, saved(4 + 2, 36 + 5));
        assertEquals(px(4 + 2, 20 + 5), saved(4 + 2, 20 + 5));
        // The shown cell turns black too.
        assertEquals(Color.BLACK, shownAt(4 + 1, 8 + 2));
    }

    @Test
    public void fillTurnsTheOldColourOfThatFaceOnly() throws Exception {
        Bitmap skin = skin(64);
        int old = 0xFF123456;
        for (int x = 40; x < 48; x++) skin.setPixel(x, 8, old); // hat front, top row
        skin.setPixel(8, 8, old);                               // head front under it
        start(skin);
        click(R.id.fill);
        // Cell (7, 0) is the hat's top row: fill blackens the eight connected old pixels there,
        // but not hat row 9, nor head pixel (8, 8), which is on another face.
        touch(4 + 3, 0);
        for (int x = 40; x < 48; x++) assertEquals(Color.BLACK, saved(x, 8));
        assertEquals(px(40, 9), saved(40, 9));
        assertEquals(old, saved(8, 8));
    }

    @Test
    public void transparentClearsTheTouchedCell() throws Exception {
        start(skin(64));
        click(R.id.transparent);
        // Cell (6, 12) clears jacket pixel (22, 40) to 0, and its neighbour (23, 40) keeps its
        // colour.
        touch(4 + 2, 8 + 4);
        assertEquals(0, saved(20 + 2, 36 + 4));
        assertEquals(px(20 + 3, 36 + 4), saved(20 + 3, 36 + 4));
    }

    @Test
    public void pickTakesTheColourUnderTheTouchOnly() throws Exception {
        start(skin(64));
        ColorButton button = (ColorButton) activity.findViewById(R.id.color_button);
        click(R.id.pick);
        touch(4 + 2, 3);
        // Cell (6, 3) shows hat pixel (42, 11).
        int hat = px(40 + 2, 8 + 3);
        assertEquals(hat, view.getCurrentColor());
        assertEquals(hat, button.getCurrentColor());
        // The button shows the picked colour as its background too.
        assertEquals(hat, ((ColorDrawable) button.getBackground()).getColor());

        draw();
        // A tap at (1, 1), left of the figure, must leave the picked colour alone.
        send(MotionEvent.ACTION_DOWN, 1, 1);
        send(MotionEvent.ACTION_UP, 1, 1);
        assertEquals(hat, view.getCurrentColor());
        assertEquals(hat, button.getCurrentColor());
        click(R.id.paint);
        touch(4 + 1, 8 + 1);
        // Paint then puts the picked hat colour on jacket pixel (21, 37).
        assertEquals(hat, saved(20 + 1, 36 + 1));
    }

    @Test
    public void moveAndZoomShiftWhereATouchLands() throws Exception {
        start(skin(64));
        click(R.id.move);
        draw();
        // A drag of +30, -25 pixels.
        send(MotionEvent.ACTION_DOWN, 100, 100);
        send(MotionEvent.ACTION_MOVE, 130, 75);
        send(MotionEvent.ACTION_UP, 130, 75);
        // at must add the same shift the drag made.
        panX = 30;
        panY = -25;
        // After the pan, cell (7, 14) shows jacket pixel (23, 42).
        assertEquals(px(20 + 3, 36 + 6), shownAt(4 + 3, 8 + 6));
        click(R.id.paint);
        touch(4 + 3, 8 + 6);
        assertEquals(Color.BLACK, saved(20 + 3, 36 + 6));

        click(R.id.zoom_in); // larger cells
        // One zoom step in gives 30 cells across, so each cell is wider.
        width = 30;
        touch(8 + 3, 20 + 11); // left leg overlay, last cell
        // Cell (11, 31) maps to left leg overlay pixel (7, 63), its last row.
        assertEquals(Color.BLACK, saved(4 + 3, 52 + 11));
        click(R.id.zoom_out);
        click(R.id.zoom_out);
        // Two steps out from 30 give 34 cells across.
        width = 34;
        touch(8 + 2, 20 + 10);
        assertEquals(Color.BLACK, saved(4 + 2, 52 + 10));
    }

    @Test
    public void eachFaceRowShowsAndEditsItsSide() throws Exception {
        start(skin(64));
        RecyclerView faces = (RecyclerView) activity.findViewById(R.id.faces);
        // face row, touched cell, skin pixel of the part shown and painted there
        int[][] cases = {
                {0, 12 + 1, 8 + 2, 52 + 1, 52 + 2},  // front: left arm overlay
                {1, 0 + 1, 8 + 2, 60 + 1, 52 + 2},   // back: left arm overlay
                {2, 6 + 0, 20 + 1, 8 + 3, 52 + 1},   // left: left leg overlay, mirrored
                {3, 6 + 2, 8 + 3, 40 + 2, 36 + 3},   // right: right arm overlay
                {4, 4 + 5, 12 + 6, 40 + 5, 0 + 6},   // top: hat top
                {5, 0 + 3, 14 + 0, 48 + 3, 32 + 0},  // bottom: right arm overlay
        };
        // For each case: select the face row, check the cell shows the expected skin pixel, tap
        // it, and check that this pixel became black.
        for (int[] c : cases) {
            faces.findViewHolderForAdapterPosition(c[0]).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("face " + c[0], px(c[3], c[4]), shownAt(c[1], c[2]));
            touch(c[1], c[2]);
            assertEquals("face " + c[0], Color.BLACK, saved(c[3], c[4]));
        }
        // the back view's left overlay arm is not the base arm
        assertEquals(px(44 + 1, 52 + 2), saved(44 + 1, 52 + 2));
    }

    @Test
    public void hiddenPartIsNotDrawnNorPaintedAndTheTouchGoesBehind() throws Exception {
        start(skin(64));
        assertEquals(px(40 + 3, 8 + 4), shownAt(4 + 3, 4));
        // Hiding the hat lets cell (7, 4) show head pixel (11, 12), and a tap there paints the
        // head, not the hat.
        click(R.id.show_hat);
        assertEquals(px(8 + 3, 8 + 4), shownAt(4 + 3, 4));
        touch(4 + 3, 4);
        assertEquals(Color.BLACK, saved(8 + 3, 8 + 4));
        assertEquals(px(40 + 3, 8 + 4), saved(40 + 3, 8 + 4));

        click(R.id.show_arm);
        click(R.id.show_left_arm); // the arm at the screen's left in the front view
        // With that arm hidden, cell (1, 10) draws nothing (0), and a tap there changes neither
        // layer of the arm.
        assertEquals(0, shownAt(1, 8 + 2));
        touch(1, 8 + 2);
        assertEquals(px(44 + 1, 20 + 2), saved(44 + 1, 20 + 2));
        assertEquals(px(44 + 1, 36 + 2), saved(44 + 1, 36 + 2));
    }

    @Test
    public void skin32RowsHasNoOverlaysAndMirrorsItsLeftLimbs() throws Exception {
        start(skin(32));
        // A 32-row skin has only base layers: cell (5, 10) shows body pixel (21, 22), and cell
        // (13, 10) shows (46, 22) of the right arm, the mirror of column 1 in a 4-px arm.
        assertEquals(px(20 + 1, 20 + 2), shownAt(4 + 1, 8 + 2));
        assertEquals(px(44 + 3 - 1, 20 + 2), shownAt(12 + 1, 8 + 2));
        touch(4 + 1, 8 + 2);
        touch(12 + 1, 8 + 2);
        // The saved skin keeps its 32 rows.
        assertEquals(32, view.getCharacter().getBitmap(true, true, true, true).getHeight());
        assertEquals(Color.BLACK, saved(20 + 1, 20 + 2));
        assertEquals(Color.BLACK, saved(44 + 3 - 1, 20 + 2));
        // Both arms share that pixel, so the right-arm cell (2, 10) on screen turns black as well.
        assertEquals(Color.BLACK, shownAt(0 + 3 - 1, 8 + 2));
    }

    @Test
    public void undoStepsBackOneStrokeAtATime() throws Exception {
        start(skin(64));
        Bitmap loaded = view.getCharacter().getBitmap(true, true, true, true);
        int[] colours = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
        for (int colour : colours) {
            // A colour as eight hex digits with alpha, for example "#FFFF0000".
            typeColour(String.format("#%08X", colour));
            touch(4 + 2, 3);
        }
        // Undo walks back: the blue stroke goes to leave green, then the green stroke goes to
        // leave red.
        for (int i = colours.length - 2; i >= 0; i--) {
            click(R.id.undo);
            assertEquals(colours[i], saved(40 + 2, 8 + 3));
        }
        // A last undo returns the skin as loaded, on screen too.
        click(R.id.undo);
        assertTrue(loaded.sameAs(view.getCharacter().getBitmap(true, true, true, true)));
        assertEquals(px(40 + 2, 8 + 3), shownAt(4 + 2, 3));
    }

    @Test
    public void undoKeepsAnEarlierStrokeOnTheSleeveLayer() throws Exception {
        start(skin(64));
        touch(0 + 1, 8 + 2); // right arm overlay
        touch(4 + 2, 3);     // hat
        // Undo drops only the hat stroke; the sleeve stroke at (45, 38) stays.
        click(R.id.undo);
        assertEquals(px(40 + 2, 8 + 3), saved(40 + 2, 8 + 3));
        assertEquals(Color.BLACK, saved(44 + 1, 36 + 2));
    }

    @Test
    public void aTouchActsOnTheCellDrawnUnderIt() throws Exception {
        Bitmap skin = skin(64);
        for (int y = 20; y < 32; y++) skin.setPixel(54, y, 0);
        for (int y = 20; y < 32; y++) skin.setPixel(55, y, 0);
        start(skin); // 3-px arms, drawn from column 1 at the screen's left
        touch(1, 8 + 2);
        // The touch at cell (1, 10) lands on the first sleeve column, pixel (44, 38).
        assertEquals(Color.BLACK, saved(44, 36 + 2));

        click(R.id.pick);
        touch(12, 8 + 2); // left arm overlay, drawn as it is
        // Pick takes overlay pixel (52, 54), the cell drawn there.
        assertEquals(px(52, 52 + 2), view.getCurrentColor());

        click(R.id.paint);
        // Hides the hat, head, body and jacket, then opens the top view at row 4.
        for (int id : new int[]{R.id.show_hat, R.id.show_head, R.id.show_body, R.id.show_jacket}) click(id);
        activity.<RecyclerView>findViewById(R.id.faces).findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(px(4 + 3, 48 + 1), shownAt(8, 14 + 1)); // top: left leg overlay, mirrored
        touch(8, 14 + 1); // paints the picked colour
        // Paint writes the picked colour at (7, 49), where that cell is drawn.
        assertEquals(px(52, 52 + 2), saved(4 + 3, 48 + 1));
    }

    @Test
    public void pickOnA32RowSkinGivesTheDrawnBodyAndArm() throws Exception {
        start(skin(32)); // jacket and sleeve boxes checked, as the editor starts
        click(R.id.pick);
        touch(4 + 1, 8 + 2);
        // The picks give base pixels (21, 22) and (45, 22), the layers drawn on a 32-row skin.
        assertEquals(px(20 + 1, 20 + 2), view.getCurrentColor());
        touch(0 + 1, 8 + 2);
        assertEquals(px(44 + 1, 20 + 2), view.getCurrentColor());
    }

    @Test
    public void pickInTheBottomViewGivesTheRightTrouserLayer() throws Exception {
        start(skin(64));
        activity.<RecyclerView>findViewById(R.id.faces).findViewHolderForAdapterPosition(5).itemView.performClick();
        click(R.id.pick);
        // In the bottom view, row 5, cell (5, 16) shows and picks pixel (9, 34).
        touch(4 + 1, 14 + 2);
        assertEquals(px(8 + 1, 32 + 2), shownAt(4 + 1, 14 + 2));
        assertEquals(px(8 + 1, 32 + 2), view.getCurrentColor());
    }

    @Test
    public void aNewStartWithoutExtrasOpensTheAutosavedSkin() throws Exception {
        start(skin(64));
        touch(4 + 2, 8 + 3);
        // Relaunching with no extras reopens the autosaved skin with its black pixel at (22, 39),
        // while the neighbour keeps its colour.
        attach(Launcher.launch());
        assertEquals(Color.BLACK, saved(20 + 2, 36 + 3));
        assertEquals(px(20 + 3, 36 + 3), saved(20 + 3, 36 + 3));
    }

    @Test
    public void typedColourPaintsOrIsRefused() throws Exception {
        start(skin(64));
        // Six hex digits are taken as opaque red.
        typeColour("#FF0000");
        touch(4 + 2, 8 + 3);
        assertEquals(Color.RED, saved(20 + 2, 36 + 3));

        typeColour("red!");
        // Invalid text shows the color_invalid toast with that text, and the colour stays red.
        assertEquals(activity.getString(R.string.color_invalid, "red!"), ShadowToast.getTextOfLatestToast());
        assertEquals(Color.RED, ((ColorButton) activity.findViewById(R.id.color_button)).getCurrentColor());
        touch(4 + 3, 8 + 3);
        assertEquals(Color.RED, saved(20 + 3, 36 + 3));
    }
}
