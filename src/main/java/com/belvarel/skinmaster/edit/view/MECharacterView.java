/*
 * Renders an editable skin as a flat, cell-by-cell figure seen from one of six sides, and turns
 * touches into cell edits, colour picks or panning. onDraw works out the cell size and centring
 * offsets from the canvas size and the columns zoom value. A per-view rotate method then draws
 * each visible part's two-dimensional colour array, flipping the left limbs where they are drawn
 * mirrored. onTouch routes each event by currentTool: painting goes through editPixels to the
 * per-part set methods, picking goes through pickColor to the per-part pick methods, and panning
 * goes through panCanvas. Drawing and hit testing share pixelSize, offsetX, offsetY, panX and
 * panY, so every touch is mapped with the geometry of the most recent draw. A snapshot goes into
 * history at the start of each stroke, and undo swaps the newest snapshot back in as the live
 * character.
 */
package com.belvarel.skinmaster.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.belvarel.skinmaster.EditorActivity;
import com.belvarel.skinmaster.InitClass;

import java.util.ArrayList;
import java.util.List;

/**
 * The view is its own touch listener. settingCharacter must be set through setMECharacter before
 * any paint, pick or undo touch arrives. onDraw skips drawing while it is null, but addHistory,
 * editPixels, the set and pick methods and getPoint read it directly.
 */
public class MECharacterView extends View implements View.OnTouchListener {
    // view modes: 1 front, 2 back, 3 left, 4 right, 5 top, 6 bottom
    private static final int[] viewModes = {1, 2, 3, 4, 5, 6};
    private Paint blackPaint = new Paint();
    /**
     * Holds an index from 0 to 5 into viewModes, and resetView returns it to 0 (front). Any other
     * value makes the viewModes lookup in onDraw, editPixels and pickColor throw
     * ArrayIndexOutOfBoundsException.
     */
    private int currentView = 0;
    /**
     * drawPixels and drawOutline share this Paint for every cell and every border line. Its
     * colour, style and stroke width are reassigned inside the loops, because the previous step
     * leaves them changed.
     */
    private Paint pixelPaint = new Paint();
    /**
     * Holds the live skin that is drawn and written by the set methods. undo replaces this
     * reference with a history entry, so a reference taken through getCharacter before an undo
     * points to an object this view no longer draws.
     */
    private SettingCharacter settingCharacter;
    /**
     * panX and panY are the screen-pixel shift added to every drawn rectangle and to every hit
     * test. savedOffsetX and savedOffsetY hold the pan at the end of the last drag, and the next
     * drag adds its movement to them. Zooming leaves all four unchanged, since they count pixels,
     * not cells.
     */
    private int savedOffsetX = 0, savedOffsetY = 0, panX = 0, panY = 0;
    /**
     * These are the per-part visibility flags. They start false and only resetVisibility, which
     * setMECharacter calls, sets them true again. Each flag gates the drawing of its part and also
     * its paint and pick hit tests, so a hidden part can be neither painted nor picked.
     */
    private boolean showHead, showBody;
    /**
     * showHat, showJacket, showArm and showLeg gate the overlay layers (hat, jacket, arm2, leg2)
     * and start true. Jacket, arm2 and leg2 are only drawn, painted or picked when getHeightSkin()
     * is not 32. The hat has no such height test.
     */
    private boolean showHat = true;
    private boolean showJacket = true;
    private boolean showLeg = true, showArm = true;
    private boolean showRArm, showLArm;
    private boolean showRLeg, showLLeg;
    /**
     * Screen position of the ACTION_DOWN that began the current pan drag. Each MOVE measures its
     * distance from this point.
     */
    private float touchStartX, touchStartY;
    /**
     * Sizes in cells. figureWidth is used for horizontal centring, and figureHeight for vertical
     * centring. columns is the number of cell columns across the canvas, changed by zoomIn and
     * zoomOut.
     */
    private int figureWidth = 16, figureHeight = 32, columns = 32;
    /**
     * Set true by every paint-tool event and by the four overlay visibility setters. It is cleared
     * only when undo empties history. Other classes read and set it through getBack and setBack.
     */
    private boolean back;
    /**
     * Receives each picked colour through setCurrentColor. It must be set before the pick tool is
     * used, because setColorIfNotMinusOne calls it directly.
     */
    private ColorButton buttonColorPicker;
    /**
     * Selects the branch in onTouch. Any value outside 1 to 5 makes onTouch do nothing and return
     * false, and then the rest of that gesture is not delivered to this listener.
     */
    private int currentTool = 1;
    /**
     * The colour the paint tools use. setCurrentColor and every successful pick set it. brushColor
     * is copied from it on each event, except under tool 4, which uses 0.
     */
    private int currentColor;
    /**
     * Wall-clock milliseconds of the last autoSaveSkin call made from onTouch. Tools 1, 4 and 5
     * share it, so switching between them does not restart the 10 second window.
     */
    private long lastAutoSaveTime;
    /**
     * The number of whole cell rows that fit the canvas height at the current pixelSize. It is
     * used only for vertical centring.
     */
    private int visibleRows;
    /**
     * The colour handed to the part set methods for the event being handled. onTouch writes it
     * immediately before each editPixels call.
     */
    private int brushColor;
    /**
     * Screen pixels per cell. It is recomputed on every onDraw and read by getPoint and hitPixel,
     * and it stays 0 until the first draw.
     */
    private int pixelSize;
    /**
     * Canvas size in pixels, as of the most recent onDraw.
     */
    private float heightCanvas;
    private float widthCanvas;
    /**
     * Screen position of the figure's cell (0, 0) before panning, rounded to whole cells. Every
     * part is placed as a number of cell columns and rows from this point; for example, the body
     * front sits at column 4, row 8.
     */
    private int offsetX, offsetY;
    /**
     * Undo stack of character snapshots, newest last. addHistory pushes an entry at the start of a
     * stroke, undo pops one, and setMECharacter clears the list. getHistory returns this list
     * itself, so changes made through it affect undo directly.
     */
    private List<SettingCharacter> history = new ArrayList<>();


    /**
     * Each constructor registers the view as its own OnTouchListener, so every touch reaches
     * onTouch first. When onTouch returns true, the event is consumed and the view's own
     * onTouchEvent does not run for it.
     */
    public MECharacterView(Context context) {
        super(context);
        setOnTouchListener(this);
    }

    public MECharacterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(this);
    }

    public MECharacterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnTouchListener(this);
    }

    /**
     * Switches to another character. History is cleared first, so undo cannot bring back a
     * snapshot of the previous skin. The view returns to the front and all six per-part flags
     * become true. invalidate only schedules a redraw, so flags set after it still apply to that
     * draw. Overlay flags, pan and zoom are left as they were.
     */
    public void setMECharacter(SettingCharacter setting) {
        history.clear();
        this.settingCharacter = setting;
        resetView();
        invalidate();
        resetVisibility();
    }

    /**
     * Returns the live object, the one the set methods write into. After an undo this is a
     * different instance than before.
     */
    public SettingCharacter getCharacter() {
        return this.settingCharacter;
    }

    /**
     * Only the six per-part flags are reset here; the hat, jacket, arm and leg overlay flags are
     * left alone. There is no invalidate, so the caller must request the redraw.
     */
    public void resetVisibility() {
        showHead = true;
        showBody = true;
        showRArm = true;
        showLArm = true;
        showRLeg = true;
        showLLeg = true;
    }

    public void setButtonColorPicker(ColorButton colorButton) {
        this.buttonColorPicker = colorButton;
    }

    /**
     * Sets the tool without validating it and without redrawing. onTouch reads the value afresh on
     * each event.
     */
    public void setCurrentTool(int tool) {
        currentTool = tool;
    }

    /**
     * Selects the front view without invalidating. setMECharacter invalidates right after calling
     * this.
     */
    public void resetView() {
        this.currentView = 0;
    }

    /**
     * type is an index into viewModes (0 front up to 5 bottom), not a mode number, so setView(1)
     * shows the back. Hit tests switch to the new view at once. The pixelSize and offsets they use
     * do not depend on the view, so no draw is needed first.
     */
    public void setView(int type) {
        this.currentView = type;
        invalidate();
    }

    public int getCurrentColor() {
        return currentColor;
    }

    /**
     * Updates neither buttonColorPicker nor brushColor. brushColor takes the new value on the next
     * paint event.
     */
    public void setCurrentColor(int color) {
        currentColor = color;
    }

    /**
     * Removing two columns makes each cell larger: on a 1080 px canvas, columns 30 gives pixelSize
     * 36. Nothing bounds columns here. At 16 offsetX becomes 0, and below 16 it turns negative. At 0
     * the float division gives infinity and pixelSize becomes Integer.MAX_VALUE.
     */
    public void zoomOut() {
        columns -= 2;
        invalidate();
    }

    /**
     * Adding two columns makes each cell smaller: columns 34 on 1080 px gives pixelSize 31 and
     * offsetX ((34 - 16) / 2) * 31 = 279. Steps of 2 keep columns - figureWidth even, so centring loses
     * no half cell.
     */
    public void zoomIn() {
        columns += 2;
        invalidate();
    }

    /**
     * Appends the object returned by createCopy() as an undo entry. It is skipped when
     * isSameSkin(character) on the newest entry returns true, and an empty history always takes it.
     * settingCharacter must not be null here.
     */
    public void addHistory() {
        SettingCharacter character = settingCharacter.createCopy();

        // Comparing with the newest entry keeps history from growing on strokes that changed
        // nothing. For example, touching down twice outside the figure pushes one snapshot, not
        // two, because the second copy equals the first.
        if (!history.isEmpty()) {
            SettingCharacter newest = history.get(history.size() - 1);
            if (newest.isSameSkin(character)) {
                return;
            } else {
                history.add(character);
            }
        } else {
            history.add(character);
        }
    }

    /**
     * Calls updateProgress and then autoSave on the activity returned by
     * EditorActivity.getInstance(). It runs on every paint-tool touch event and after each
     * successful undo, so that activity must exist while this view receives touches.
     */
    private void autoSave() {
        EditorActivity editor = EditorActivity.getInstance();
        editor.updateProgress();
        editor.autoSave();
    }

    /**
     * Pops the newest snapshot and makes it the live character, which returns the skin to its
     * state before the last recorded stroke. No redo entry is kept, so the state being replaced is
     * discarded. On an empty history nothing happens, and no autosave runs either.
     */
    public void undo() {
        if (!history.isEmpty()) {
            SettingCharacter character = history.remove(history.size() - 1);
            settingCharacter = character;
            // back becomes false only when the last snapshot has been used up; earlier undos leave
            // it as it was.
            if (history.isEmpty()) back = false;
            invalidate();
            autoSave();
        }
    }

    public boolean getBack() {
        return back;
    }

    public void setBack(boolean back) {
        this.back = back;
    }

    /**
     * Returns the chosen handler's result. Returning true on ACTION_DOWN is what keeps the later
     * MOVE and UP events of the gesture flowing here. Every paint event writes cells, whether it
     * is DOWN, MOVE or UP, while the history snapshot is taken on DOWN only.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean action = false;

        // tools: 3 pans, 1 and 5 paint with the current color, 4 paints transparent, 2 picks a color
        if (currentTool == 3) {
            action = panCanvas(event);
        } else if (currentTool == 1) {
            back = true;
            // Calls autoSaveSkin(true, true, true, true) at most once per 10000 ms of painting.
            // lastAutoSaveTime starts at 0, so the first paint event always triggers it.
            if (System.currentTimeMillis() > (lastAutoSaveTime + 10000)) {
                lastAutoSaveTime = System.currentTimeMillis();
                if (settingCharacter != null) {
                    settingCharacter.autoSaveSkin(true, true, true, true);
                }
            }
            // This call has no throttle, unlike autoSaveSkin above. A drag made of 50 MOVE events
            // calls it 50 times in addition to the DOWN and UP events.
            autoSave();

            // One history entry is taken per stroke, at ACTION_DOWN, before the first
            // cell of that stroke is written. Undo then returns to the state before the whole
            // stroke. Moving this after editPixels would record the first dab as part of the old
            // state.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                addHistory();
            }

            // brushColor is copied on every event because tool 4 sets it to 0. Without this line,
            // painting after a tool 4 stroke would keep writing 0 until the colour changed
            // elsewhere.
            brushColor = currentColor;
            action = editPixels(event, false);

        } else if (currentTool == 5) {
            back = true;
            if (System.currentTimeMillis() > (lastAutoSaveTime + 10000)) {
                lastAutoSaveTime = System.currentTimeMillis();
                if (settingCharacter != null) {
                    settingCharacter.autoSaveSkin(true, true, true, true);
                }
            }
            autoSave();

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                addHistory();
            }

            brushColor = currentColor;
            action = editPixels(event, true);

        } else if (currentTool == 4) {
            back = true;
            if (System.currentTimeMillis() > (lastAutoSaveTime + 10000)) {
                lastAutoSaveTime = System.currentTimeMillis();
                settingCharacter.autoSaveSkin(true, true, true, true);
            }
            autoSave();

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                addHistory();
            }

            brushColor = 0;
            action = editPixels(event, false);
        } else if (currentTool == 2) {
            // Picking only reads. It leaves history, back and the autosave timer untouched.
            action = pickColor(event);
        }

        return action;
    }

    /**
     * Everything is recomputed from the current canvas size and columns on each draw, so a resize
     * or zoom needs only invalidate. Drawing, getPoint and hitPixel all depend on the pixelSize,
     * offsetX and offsetY set here.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (settingCharacter != null) {
            canvas.drawColor(Color.TRANSPARENT);
            blackPaint.setStyle(Paint.Style.FILL_AND_STROKE);

            widthCanvas = canvas.getWidth();
            heightCanvas = canvas.getHeight();
            // pixelSize is the whole number of screen pixels per cell, with columns cell columns
            // across the canvas. Example: a 1080x1920 canvas with columns 32 gives 33 (1080 / 32 =
            // 33.75), so 32 * 33 = 1056 px are used and 24 px stay empty on the right.
            pixelSize = (int) (widthCanvas / columns);
            // Example: a canvas 1920 px high at pixelSize 33 gives 58 rows (1920 / 33 = 58.18).
            visibleRows = (int) (heightCanvas / pixelSize);

            // Centres the figure, figureWidth = 16 cells wide, within the columns. The division
            // runs before the multiply, so the offset is a whole number of cells: ((32 - 16) / 2)
            // * 33 = 264 px.
            offsetX = (((columns - figureWidth) / 2) * pixelSize);
            // Uses the same whole-cell centring vertically: with 58 rows, ((58 - 32) / 2) * 33 =
            // 429 px. If fewer than 32 rows fit, the difference is negative and the figure starts
            // above the top edge. For example, 28 rows gives ((28 - 32) / 2) = -2 cells.
            offsetY = (((visibleRows - figureHeight) / 2) * pixelSize);
            Log.d("CanvasD", "" + viewModes[currentView]);

            // Each mode draws its parts in a fixed order. Where parts overlap, the later drawing
            // covers the earlier one on screen.
            if (viewModes[currentView] == 1) {
                rotateFront(canvas);
            } else if (viewModes[currentView] == 2) {
                rotateBack(canvas);
            } else if (viewModes[currentView] == 3) {
                rotateLeft(canvas);
            } else if (viewModes[currentView] == 4) {
                rotateRight(canvas);
            } else if (viewModes[currentView] == 5) {
                rotateTop(canvas);
            } else if (viewModes[currentView] == 6) {
                rotateBottom(canvas);
            } else {
                rotateFront(canvas);
            }
        }
    }

    /**
     * In the top view the head top sits at row 12, and the body, limb and jacket tops sit at row
     * 14. The legs and body are drawn before the head, so the head covers them where they overlap,
     * and the arms and hat are drawn after the head.
     */
    private void rotateTop(Canvas canvas) {
        // The arm at the figure's outer left is drawn at column 1 instead of 0 when getArmStyle()
        // returns 0.
        int space = 0;
        if (settingCharacter.getArmStyle() == 0) {
            space = pixelSize;
        }

        if (isShowRLeg()) {
            drawPixels(canvas, settingCharacter.getRLegTop(), offsetX + 4 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
        }
        // Overlay parts get drawPixels and then drawOutline, so their cells end up with a red grid
        // painted on top of the black cell edges.
        if (settingCharacter.getHeightSkin() == 64 && getShowLeg()) {
            drawPixels(canvas, settingCharacter.getRLeg2Top(), offsetX + 4 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getRLeg2Top(), offsetX + 4 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
        }
        if (isShowLLeg()) {
            // On 32-row skins the left leg is the right leg top flipped left to right. On other
            // heights the left leg top is used, and it is flipped as well.
            if (settingCharacter.getHeightSkin() == 32) {
                drawPixels(canvas, mirror(settingCharacter.getRLegTop()), offsetX + 8 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
            } else {
                drawPixels(canvas, mirror(settingCharacter.getLLegTop()), offsetX + 8 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
            }
        }
        if (settingCharacter.getHeightSkin() == 64 && getShowLeg()) {
            drawPixels(canvas, mirror(settingCharacter.getLLeg2Top()), offsetX + 8 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
            drawOutline(canvas, mirror(settingCharacter.getLLeg2Top()), offsetX + 8 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
        }
        if (isShowBody()) {
            drawPixels(canvas, settingCharacter.getBodyTop(), offsetX + 4 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
        }
        if (settingCharacter.getHeightSkin() == 64 && getShowJacket()) {
            // scaleSize equals pixelSize here, so both shift terms reduce. x becomes offsetX plus
            // 4 cells, and y becomes offsetY - (4p - 32p) / 2, which is offsetY plus 14 cells.
            // That is the same column 4, row 14 that setJacket uses for this view.
            int scaleSize = (int) (1.0 * pixelSize);
            int x = offsetX + 4 * pixelSize - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            int y = offsetY - ((scaleSize * 4) - (4 * 8 * pixelSize)) / 2;
            drawOutline(canvas, settingCharacter.getJacketTop(), x, y, scaleSize);
            drawPixels(canvas, settingCharacter.getJacketTop(), x, y, scaleSize);
        }
        if (isShowHead()) {
            drawPixels(canvas, settingCharacter.getHeadTop(), offsetX + 4 * pixelSize, offsetY + 12 * pixelSize, pixelSize);
        }
        if (isShowRArm()) {
            drawPixels(canvas, settingCharacter.getRArmTop(), offsetX + space, offsetY + 14 * pixelSize, pixelSize);
        }
        if (settingCharacter.getHeightSkin() == 64 && getShowArm()) {
            drawPixels(canvas, settingCharacter.getRArm2Top(), offsetX + space, offsetY + 14 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getRArm2Top(), offsetX + space, offsetY + 14 * pixelSize, pixelSize);
        }
        if (isShowLArm()) {
            if (settingCharacter.getHeightSkin() == 32) {
                drawPixels(canvas, mirror(settingCharacter.getRArmTop()), offsetX + 12 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
            } else {
                drawPixels(canvas, settingCharacter.getLArmTop(), offsetX + 12 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
            }
        }
        if (settingCharacter.getHeightSkin() == 64 && getShowArm()) {
            drawPixels(canvas, settingCharacter.getLArm2Top(), offsetX + 12 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getLArm2Top(), offsetX + 12 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
        }
        if (getShowHat()) {
            // The hat is drawn 10% larger and shifted so it stays centred over an 8-cell span.
            // With pixelSize 33, scaleSize is (int) 36.3 = 36, and x moves left by (36 * 8 - 33 *
            // 8) / 2 = 12 px; y moves up 12 px from row 12 in the same way. Its outline is drawn
            // first, so the cell fills then cover the red grid inside it.
            int scaleSize = (int) (1.1 * pixelSize);
            int x = offsetX + 4 * pixelSize - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            int y = offsetY + 12 * pixelSize - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            drawOutline(canvas, settingCharacter.getHatTop(), x, y, scaleSize);
            drawPixels(canvas, settingCharacter.getHatTop(), x, y, scaleSize);
        }
    }

    /**
     * The bottom view reverses the stacking of the top view: head and hat come first and the legs
     * last, so the leg bottoms cover the body and head where they overlap. editPixels and
     * pickColor try the legs before the body, hat and head in this view.
     */
    private void rotateBottom(Canvas canvas) {
        int space = 0;
        if (settingCharacter.getArmStyle() == 0) {
            space = pixelSize;
        }

        if (isShowHead()) {
            drawPixels(canvas, settingCharacter.getHeadBottom(), offsetX + 4 * pixelSize, offsetY + 12 * pixelSize, pixelSize);
        }
        if (getShowHat()) {
            int scaleSize = (int) (1.1 * pixelSize);
            int x = offsetX + 4 * pixelSize - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            int y = offsetY + 12 * pixelSize - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            drawOutline(canvas, settingCharacter.getHatBottom(), x, y, scaleSize);
            drawPixels(canvas, settingCharacter.getHatBottom(), x, y, scaleSize);
        }
        if (isShowBody()) {
            drawPixels(canvas, settingCharacter.getBodyBottom(), offsetX + 4 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
        }
        // Same placement as in the top view: the shift terms reduce to column 4, row 14.
        if (settingCharacter.getHeightSkin() == 64 && getShowJacket()) {
            int scaleSize = (int) (1.0 * pixelSize);
            int x = offsetX + 4 * pixelSize - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            int y = offsetY - ((scaleSize * 4) - (4 * 8 * pixelSize)) / 2;
            drawOutline(canvas, settingCharacter.getJacketBottom(), x, y, scaleSize);
            drawPixels(canvas, settingCharacter.getJacketBottom(), x, y, scaleSize);
        }
        if (isShowRArm()) {
            drawPixels(canvas, settingCharacter.getRArmBottom(), offsetX + space, offsetY + 14 * pixelSize, pixelSize);
        }
        if (settingCharacter.getHeightSkin() == 64 && getShowArm()) {
            drawPixels(canvas, settingCharacter.getRArm2Bottom(), offsetX + space, offsetY + 14 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getRArm2Bottom(), offsetX + space, offsetY + 14 * pixelSize, pixelSize);
        }
        if (isShowLArm()) {
            if (settingCharacter.getHeightSkin() == 32) {
                drawPixels(canvas, mirror(settingCharacter.getRArmBottom()), offsetX + 12 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
            } else {
                drawPixels(canvas, settingCharacter.getLArmBottom(), offsetX + 12 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
            }
        }
        if (settingCharacter.getHeightSkin() == 64 && getShowArm()) {
            drawPixels(canvas, settingCharacter.getLArm2Bottom(), offsetX + 12 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getLArm2Bottom(), offsetX + 12 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
        }
        if (isShowRLeg()) {
            drawPixels(canvas, settingCharacter.getRLegBottom(), offsetX + 4 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
        }
        if (settingCharacter.getHeightSkin() == 64 && getShowLeg()) {
            drawPixels(canvas, settingCharacter.getRLeg2Bottom(), offsetX + 4 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getRLeg2Bottom(), offsetX + 4 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
        }
        if (isShowLLeg()) {
            if (settingCharacter.getHeightSkin() == 32) {
                drawPixels(canvas, mirror(settingCharacter.getRLegBottom()), offsetX + 8 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
            } else {
                drawPixels(canvas, mirror(settingCharacter.getLLegBottom()), offsetX + 8 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
            }
        }
        if (settingCharacter.getHeightSkin() == 64 && getShowLeg()) {
            drawPixels(canvas, mirror(settingCharacter.getLLeg2Bottom()), offsetX + 8 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
            drawOutline(canvas, mirror(settingCharacter.getLLeg2Bottom()), offsetX + 8 * pixelSize, offsetY + 14 * pixelSize, pixelSize);
        }
    }

    /**
     * Front view: the R parts sit on the viewer's left, with the arm at column 0 or 1 and the leg
     * at column 4, and the L parts sit at columns 12 and 8. The base parts are drawn first, then
     * the arm overlays, jacket and hat, with the leg overlays last.
     */
    private void rotateFront(Canvas canvas) {
        int space = 0;
        if (settingCharacter.getArmStyle() == 0) {
            space = pixelSize;
        }

        if (isShowHead()) {
            drawPixels(canvas, settingCharacter.getHeadFront(), offsetX + 4 * pixelSize, offsetY, pixelSize);
        }

        if (isShowBody()) {
            drawPixels(canvas, settingCharacter.getBodyFront(), offsetX + 4 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
        }

        if (isShowRLeg()) {
            drawPixels(canvas, settingCharacter.getRLegFront(), offsetX + 4 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
        }

        if (isShowLLeg()) {
            // On 32-row skins the left leg is drawn as the right leg front flipped. setLLeg writes
            // edits on it back into the right leg array, with the same flip.
            if (settingCharacter.getHeightSkin() == 32) {
                drawPixels(canvas, mirror(settingCharacter.getRLegFront()), offsetX + 8 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            } else {
                drawPixels(canvas, settingCharacter.getLLegFront(), offsetX + 8 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            }
        }

        if (isShowRArm()) {
            drawPixels(canvas, settingCharacter.getRArmFront(), offsetX + space, offsetY + 8 * pixelSize, pixelSize);
        }

        if (isShowLArm()) {
            if (settingCharacter.getHeightSkin() == 32) {
                drawPixels(canvas, mirror(settingCharacter.getRArmFront()), offsetX + 12 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
            } else {
                drawPixels(canvas, settingCharacter.getLArmFront(), offsetX + 12 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
            }
        }

        // Both arm overlays share the showArm flag and the 64-row test, so they appear and hide
        // together.
        if (settingCharacter.getHeightSkin() == 64 && getShowArm()) {
            drawPixels(canvas, settingCharacter.getRArm2Front(), offsetX + space, offsetY + 8 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getRArm2Front(), offsetX + space, offsetY + 8 * pixelSize, pixelSize);
            drawPixels(canvas, settingCharacter.getLArm2Front(), offsetX + 12 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getLArm2Front(), offsetX + 12 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
        }

        // In the front view the jacket is drawn unscaled, straight at column 4, row 8, with no
        // centring shift.
        if (settingCharacter.getHeightSkin() == 64 && getShowJacket()) {
            drawPixels(canvas, settingCharacter.getJacketFront(), offsetX + 4 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getJacketFront(), offsetX + 4 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
        }

        // y moves up by the same amount that x moves left. At pixelSize 33 the hat's top edge is
        // 12 px above offsetY, outside the figure's 32 rows.
        if (getShowHat()) {
            int scaleSize = (int) (1.1 * pixelSize);
            int x = offsetX + 4 * pixelSize - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            int y = offsetY - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            drawOutline(canvas, settingCharacter.getHatFront(), x, y, scaleSize);
            drawPixels(canvas, settingCharacter.getHatFront(), x, y, scaleSize);
        }

        if (settingCharacter.getHeightSkin() == 64 && getShowLeg()) {
            drawPixels(canvas, settingCharacter.getRLeg2Front(), offsetX + 4 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getRLeg2Front(), offsetX + 4 * pixelSize, offsetY + 20 * pixelSize, pixelSize);

            drawPixels(canvas, settingCharacter.getLLeg2Front(), offsetX + 8 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getLLeg2Front(), offsetX + 8 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
        }
    }

    /**
     * Back view: left and right change sides. The right leg is at column 8 and the left leg at
     * column 4; the right arm is at column 12, while the left arm takes the outer column given by
     * space. The set and pick methods use the same swapped columns for view 2.
     */
    private void rotateBack(Canvas canvas) {
        int space = 0;
        if (settingCharacter.getArmStyle() == 0) {
            space = pixelSize;
        }

        if (isShowHead()) {
            drawPixels(canvas, settingCharacter.getHeadBack(), offsetX + 4 * pixelSize, offsetY, pixelSize);
        }

        if (isShowBody()) {
            drawPixels(canvas, settingCharacter.getBodyBack(), offsetX + 4 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
        }

        if (isShowRLeg()) {
            drawPixels(canvas, settingCharacter.getRLegBack(), offsetX + 8 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
        }

        if (isShowLLeg()) {
            if (settingCharacter.getHeightSkin() == 32) {
                drawPixels(canvas, mirror(settingCharacter.getRLegBack()), offsetX + 4 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            } else {
                drawPixels(canvas, settingCharacter.getLLegBack(), offsetX + 4 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            }
        }

        if (settingCharacter.getHeightSkin() == 64 && getShowLeg()) {
            drawPixels(canvas, settingCharacter.getRLeg2Back(), offsetX + 8 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getRLeg2Back(), offsetX + 8 * pixelSize, offsetY + 20 * pixelSize, pixelSize);

            drawPixels(canvas, settingCharacter.getLLeg2Back(), offsetX + 4 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getLLeg2Back(), offsetX + 4 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
        }

        if (isShowRArm()) {
            drawPixels(canvas, settingCharacter.getRArmBack(), offsetX + 12 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
        }

        if (isShowLArm()) {
            if (settingCharacter.getHeightSkin() == 32) {
                drawPixels(canvas, mirror(settingCharacter.getRArmBack()), offsetX + space, offsetY + 8 * pixelSize, pixelSize);
            } else {
                drawPixels(canvas, settingCharacter.getLArmBack(), offsetX + space, offsetY + 8 * pixelSize, pixelSize);
            }
        }

        if (settingCharacter.getHeightSkin() == 64 && getShowArm()) {
            drawPixels(canvas, settingCharacter.getRArm2Back(), offsetX + 12 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getRArm2Back(), offsetX + 12 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
            drawPixels(canvas, settingCharacter.getLArm2Back(), offsetX + space, offsetY + 8 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getLArm2Back(), offsetX + space, offsetY + 8 * pixelSize, pixelSize);
        }

        if (settingCharacter.getHeightSkin() == 64 && getShowJacket()) {
            int scaleSize = (int) (1.0 * pixelSize);
            int x = offsetX + 4 * pixelSize - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            // With scaleSize equal to pixelSize this is offsetY - (4p - 20p) / 2, which is offsetY
            // plus 8 cells. That puts the jacket at row 8, the same row as in the front view.
            int y = offsetY - ((scaleSize * 4) - (20 * pixelSize)) / 2;
            drawOutline(canvas, settingCharacter.getJacketBack(), x, y, scaleSize);
            drawPixels(canvas, settingCharacter.getJacketBack(), x, y, scaleSize);
        }

        if (showHat) {
            int scaleSize = (int) (1.1 * pixelSize);
            int x = offsetX + 4 * pixelSize - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            int y = offsetY - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            int[][] hatBack = settingCharacter.getHatBack();
            drawOutline(canvas, hatBack, x, y, scaleSize);
            drawPixels(canvas, hatBack, x, y, scaleSize);
        }
    }

    /**
     * Side view: every limb, the body and the jacket share the column 6 band, and the head and hat
     * sit at column 4. The R parts are drawn first and the L parts after them, so the L parts stay
     * visible wherever they overlap. editPixels and pickColor for view 3 likewise try the L parts
     * first.
     */
    private void rotateLeft(Canvas canvas) {
        if (isShowRLeg()) {
            drawPixels(canvas, settingCharacter.getRLegLeft(), offsetX + 6 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
        }
        if (isShowRArm()) {
            drawPixels(canvas, settingCharacter.getRArmLeft(), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
        }
        if (settingCharacter.getHeightSkin() == 64 && getShowArm()) {
            drawPixels(canvas, settingCharacter.getRArm2Left(), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getRArm2Left(), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
        }
        if (isShowBody()) {
            drawPixels(canvas, settingCharacter.getBodyLeft(), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
        }
        if (isShowHead()) {
            drawPixels(canvas, settingCharacter.getHeadLeft(), offsetX + 4 * pixelSize, offsetY, pixelSize);
        }
        if (isShowLLeg()) {
            if (settingCharacter.getHeightSkin() == 32) {
                // On 32-row skins, the left leg shown from this side is the right leg's right
                // face, flipped. setLLeg and pickLeftLeg read the same array with the same flip.
                drawPixels(canvas, mirror(settingCharacter.getRLegRight()), offsetX + 6 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            } else {
                // The left leg of a 64-row skin and its overlay are also flipped here. setLLeg,
                // setLLeg2 and both left-leg pick methods flip the column for view 3 to match.
                drawPixels(canvas, mirror(settingCharacter.getLLegLeft()), offsetX + 6 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            }
        }

        if (settingCharacter.getHeightSkin() == 64 && getShowLeg()) {
            drawPixels(canvas, mirror(settingCharacter.getLLeg2Left()), offsetX + 6 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            drawOutline(canvas, mirror(settingCharacter.getLLeg2Left()), offsetX + 6 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
        }

        // The jacket uses column 6 instead of 4. Its row works out to 8 through the same reduction
        // as in the back view.
        if (settingCharacter.getHeightSkin() == 64 && getShowJacket()) {
            int scaleSize = (int) (1.0 * pixelSize);
            int x = offsetX + 6 * pixelSize - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            int y = offsetY - ((scaleSize * 4) - (20 * pixelSize)) / 2;
            drawOutline(canvas, settingCharacter.getJacketLeft(), x, y, scaleSize);
            drawPixels(canvas, settingCharacter.getJacketLeft(), x, y, scaleSize);
        }

        if (isShowLArm()) {
            if (settingCharacter.getHeightSkin() == 32) {
                drawPixels(canvas, mirror(settingCharacter.getRArmRight()), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
            } else {
                drawPixels(canvas, settingCharacter.getLArmLeft(), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
            }
        }

        if (settingCharacter.getHeightSkin() == 64 && getShowArm()) {
            drawPixels(canvas, settingCharacter.getLArm2Left(), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getLArm2Left(), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
        }

        if (showHat) {
            int scaleSize = (int) (1.1 * pixelSize);
            int x = offsetX + 4 * pixelSize - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            int y = offsetY - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            int[][] hatLeft = settingCharacter.getHatLeft();
            drawOutline(canvas, hatLeft, x, y, scaleSize);
            drawPixels(canvas, hatLeft, x, y, scaleSize);
        }
    }

    /**
     * Uses the opposite order to rotateLeft: L parts first and R parts last, so the R side covers
     * the L side, and editPixels and pickColor try the R parts first in view 4. The left leg of a
     * 64-row skin is not flipped here, and neither the set nor the pick methods flip it for view
     * 4.
     */
    private void rotateRight(Canvas canvas) {
        if (isShowLLeg()) {
            if (settingCharacter.getHeightSkin() == 32) {
                // On a 32-row skin, the right leg's left face is drawn flipped in the left leg's
                // place.
                drawPixels(canvas, mirror(settingCharacter.getRLegLeft()), offsetX + 6 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            } else {
                drawPixels(canvas, settingCharacter.getLLegRight(), offsetX + 6 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            }
        }

        if (settingCharacter.getHeightSkin() == 64 && getShowLeg()) {
            drawPixels(canvas, settingCharacter.getLLeg2Right(), offsetX + 6 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getLLeg2Right(), offsetX + 6 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
        }

        if (isShowLArm()) {
            if (settingCharacter.getHeightSkin() == 32) {
                drawPixels(canvas, mirror(settingCharacter.getRArmLeft()), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
            } else {
                drawPixels(canvas, settingCharacter.getLArmRight(), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
            }
        }

        if (settingCharacter.getHeightSkin() == 64 && getShowArm()) {
            drawPixels(canvas, settingCharacter.getLArm2Right(), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getLArm2Right(), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
        }

        if (isShowBody()) {
            drawPixels(canvas, settingCharacter.getBodyRight(), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
        }
        if (isShowHead()) {
            drawPixels(canvas, settingCharacter.getHeadRight(), offsetX + 4 * pixelSize, offsetY, pixelSize);
        }
        if (isShowRLeg()) {
            drawPixels(canvas, settingCharacter.getRLegRight(), offsetX + 6 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
        }
        if (settingCharacter.getHeightSkin() == 64 && getShowLeg()) {
            drawPixels(canvas, settingCharacter.getRLeg2Right(), offsetX + 6 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getRLeg2Right(), offsetX + 6 * pixelSize, offsetY + 20 * pixelSize, pixelSize);
        }

        if (settingCharacter.getHeightSkin() == 64 && getShowJacket()) {
            int scaleSize = (int) (1.0 * pixelSize);
            int x = offsetX + 6 * pixelSize - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            int y = offsetY - ((scaleSize * 4) - (20 * pixelSize)) / 2;
            drawOutline(canvas, settingCharacter.getJacketRight(), x, y, scaleSize);
            drawPixels(canvas, settingCharacter.getJacketRight(), x, y, scaleSize);
        }

        if (isShowRArm()) {
            drawPixels(canvas, settingCharacter.getRArmRight(), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
        }
        if (settingCharacter.getHeightSkin() == 64 && getShowArm()) {
            drawPixels(canvas, settingCharacter.getRArm2Right(), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
            drawOutline(canvas, settingCharacter.getRArm2Right(), offsetX + 6 * pixelSize, offsetY + 8 * pixelSize, pixelSize);
        }
        if (showHat) {
            int scaleSize = (int) (1.1 * pixelSize);
            int x = offsetX + 4 * pixelSize - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            int y = offsetY - ((scaleSize * 8) - (8 * pixelSize)) / 2;
            int[][] hatRight = settingCharacter.getHatRight();
            drawOutline(canvas, hatRight, x, y, scaleSize);
            drawPixels(canvas, hatRight, x, y, scaleSize);
        }
    }

    /**
     * Returns a new array with each row reversed and the rows kept in order; for example, the row
     * {a, b, c, d} becomes {d, c, b, a}. Every row is assumed to be as long as row 0, and an array
     * with no rows throws on skin[0]. Only the new array is written, so drawing a mirrored part
     * never changes the character's data.
     */
    private int[][] mirror(int[][] skin) {
        int[][] mirrored = new int[skin.length][skin[0].length];
        for (int x = 0; x < skin.length; x++) {
            for (int y = 0; y < skin[0].length; y++) {
                mirrored[x][skin[0].length - y - 1] = skin[x][y];
            }
        }
        return mirrored;
    }

    /**
     * Paints one part. The array is indexed [row][column]: row x goes down and column y goes
     * across, and each cell becomes a pixelSize square filled with its value and then edged with a
     * 2 px black stroke. Example: cell [2][3], origin (396, 429), pixelSize 33, no pan, covers 495
     * to 528 both across and down. The pixelSize parameter lets the hat and jacket pass scaleSize.
     */
    private void drawPixels(Canvas canvas, int[][] pixels, int offsetX, int offsetY, int pixelSize) {
        for (int x = 0; x < pixels.length; x++) {
            for (int y = 0; y < pixels[0].length; y++) {
                // Each stored value is used directly as the ARGB colour. A cell holding 0 fills
                // nothing visible but still gets its black edge.
                pixelPaint.setColor(pixels[x][y]);
                pixelPaint.setStyle(Paint.Style.FILL);
                int pixelOffsetX = offsetX + (y * pixelSize);
                int pixelOffsetY = offsetY + (x * pixelSize);
                canvas.drawRect(
                        panX + pixelOffsetX,
                        panY + pixelOffsetY,
                        panX + pixelOffsetX + pixelSize,
                        panY + pixelOffsetY + pixelSize,
                        pixelPaint
                );
                // The fill needs FILL and the edge needs STROKE, and both use the same Paint, so
                // the style is switched twice per cell.
                pixelPaint.setColor(ContextCompat.getColor(getContext(), android.R.color.black));
                pixelPaint.setStyle(Paint.Style.STROKE);
                pixelPaint.setStrokeWidth(2);
                canvas.drawRect(
                        panX + pixelOffsetX,
                        panY + pixelOffsetY,
                        panX + pixelOffsetX + pixelSize,
                        panY + pixelOffsetY + pixelSize,
                        pixelPaint
                );
            }
        }
    }

    /**
     * Draws a red frame of 3 px lines around the whole part, then a 1 px red square around each
     * cell, with no fill. The frame spans the column count times the cell size across and the row
     * count times the cell size down; an 8 by 8 array at pixelSize 33 gets a 264 px square frame.
     */
    private void drawOutline(Canvas canvas, int[][] pixels, int offsetX, int offsetY, int pixelSize) {
        pixelPaint.setStrokeWidth(3);
        pixelPaint.setColor(Color.RED);
        canvas.drawLine(panX + offsetX, panY + offsetY, panX + offsetX + pixels[0].length * pixelSize, panY + offsetY, pixelPaint);
        canvas.drawLine(panX + offsetX, panY + offsetY + pixels.length * pixelSize, panX + offsetX + pixels[0].length * pixelSize, panY + offsetY + pixels.length * pixelSize, pixelPaint);
        canvas.drawLine(panX + offsetX + pixels[0].length * pixelSize, panY + offsetY, panX + offsetX + pixels[0].length * pixelSize, panY + offsetY + pixels.length * pixelSize, pixelPaint);
        canvas.drawLine(panX + offsetX, panY + offsetY, panX + offsetX, panY + offsetY + pixels.length * pixelSize, pixelPaint);
        for (int x = 0; x < pixels.length; x++) {
            for (int y = 0; y < pixels[0].length; y++) {
                int pixelOffsetX = offsetX + (y * pixelSize);
                int pixelOffsetY = offsetY + (x * pixelSize);
                pixelPaint.setStyle(Paint.Style.STROKE);
                pixelPaint.setStrokeWidth(1);
                canvas.drawRect(
                        panX + pixelOffsetX,
                        panY + pixelOffsetY,
                        panX + pixelOffsetX + pixelSize,
                        panY + pixelOffsetY + pixelSize,
                        pixelPaint
                );
            }
        }
    }

    /**
     * Applies one touch to every part whose hit box contains it, in a per-view priority. A set
     * method returns true only when it wrote a cell, and the if and && chains stop trying lower
     * parts once a higher one has taken the touch. In every view the hat shares the head's box and
     * is tried before the head, so while the hat is shown, touching the head writes the hat.
     */
    private boolean editPixels(MotionEvent touchEvent, boolean erase) {
        float touchX = touchEvent.getX();
        float touchY = touchEvent.getY();

        // Front and back views: the head is written alongside the torso and limbs, not instead of
        // them. Each overlay (jacket, arm2, leg2) blocks the base part under it, so painting a
        // 64-row arm while showArm is on changes only the arm overlay.
        if (viewModes[currentView] == 1) {
            if (!setHat(touchX, touchY, erase)) {
                setHead(touchX, touchY, erase);
                if (!setJacket(touchX, touchY, erase)) {
                    setBody(touchX, touchY, erase);
                }
                if (!setRArm2(touchX, touchY, erase)) {
                    setRArm(touchX, touchY, erase);
                }
                if (!setLArm2(touchX, touchY, erase)) {
                    setLArm(touchX, touchY, erase);
                }
                if (!setRLeg2(touchX, touchY, erase)) {
                    setRLeg(touchX, touchY, erase);
                }
                if (!setLLeg2(touchX, touchY, erase)) {
                    setLLeg(touchX, touchY, erase);
                }
            }
        } else if (viewModes[currentView] == 2) {
            if (!setHat(touchX, touchY, erase)) {
                setHead(touchX, touchY, erase);
                if (!setJacket(touchX, touchY, erase)) {
                    setBody(touchX, touchY, erase);
                }
                if (!setRArm2(touchX, touchY, erase)) {
                    setRArm(touchX, touchY, erase);
                }
                if (!setLArm2(touchX, touchY, erase)) {
                    setLArm(touchX, touchY, erase);
                }
                if (!setRLeg2(touchX, touchY, erase)) {
                    setRLeg(touchX, touchY, erase);
                }
                if (!setLLeg2(touchX, touchY, erase)) {
                    setLLeg(touchX, touchY, erase);
                }
            }
        } else if (viewModes[currentView] == 4) {
            // Right view: if the R arm or leg overlay takes the touch, nothing else is tried, and
            // because && short-circuits, the calls after the first hit are never made. Otherwise
            // the arm chain runs RArm, jacket, body, LArm2, LArm and the leg chain runs RLeg,
            // LLeg2, LLeg, each stopping at its first hit.
            if (!setHat(touchX, touchY, erase)) {
                setHead(touchX, touchY, erase);
                if (!setRArm2(touchX, touchY, erase) && !setRLeg2(touchX, touchY, erase)) {
                    if (!setRArm(touchX, touchY, erase) && !setJacket(touchX, touchY, erase)
                            && !setBody(touchX, touchY, erase) && !setLArm2(touchX, touchY, erase)) {
                        setLArm(touchX, touchY, erase);
                    }
                    if (!setRLeg(touchX, touchY, erase) && !setLLeg2(touchX, touchY, erase)) {
                        setLLeg(touchX, touchY, erase);
                    }
                }
            }
        } else if (viewModes[currentView] == 3) {
            // Left view: the same structure with L and R exchanged.
            if (!setHat(touchX, touchY, erase)) {
                setHead(touchX, touchY, erase);
                if (!setLArm2(touchX, touchY, erase) && !setLLeg2(touchX, touchY, erase)) {
                    if (!setLArm(touchX, touchY, erase) && !setJacket(touchX, touchY, erase)
                            && !setBody(touchX, touchY, erase) && !setRArm2(touchX, touchY, erase)) {
                        setRArm(touchX, touchY, erase);
                    }
                    if (!setLLeg(touchX, touchY, erase) && !setRLeg2(touchX, touchY, erase)) {
                        setRLeg(touchX, touchY, erase);
                    }
                }
            }
        } else if (viewModes[currentView] == 5) {
            // Top view: the arms are written independently of the torso chain. The head, jacket
            // and body are tried in that order, and the legs are reached only when none of the
            // three took the touch. This matches rotateTop, where the head and body are drawn over
            // the leg tops.
            if (!setHat(touchX, touchY, erase)) {
                if (!setRArm2(touchX, touchY, erase)) {
                    setRArm(touchX, touchY, erase);
                }
                if (!setLArm2(touchX, touchY, erase)) {
                    setLArm(touchX, touchY, erase);
                }
                if (!setHead(touchX, touchY, erase) && !setJacket(touchX, touchY, erase)
                        && !setBody(touchX, touchY, erase)) {
                    if (!setRLeg2(touchX, touchY, erase)) {
                        setRLeg(touchX, touchY, erase);
                    }
                    if (!setLLeg2(touchX, touchY, erase)) {
                        setLLeg(touchX, touchY, erase);
                    }
                }
            }
        } else if (viewModes[currentView] == 6) {
            // The bottom view has no hat-first guard. Arms are tried first, then a single chain
            // that runs from the leg overlays down to the head. This matches rotateBottom, where
            // the legs are drawn last and the head first.
            if (!setRArm2(touchX, touchY, erase)) {
                setRArm(touchX, touchY, erase);
            }
            if (!setLArm2(touchX, touchY, erase)) {
                setLArm(touchX, touchY, erase);
            }
            if (!setRLeg2(touchX, touchY, erase) && !setLLeg2(touchX, touchY, erase)
                    && !setRLeg(touchX, touchY, erase) && !setLLeg(touchX, touchY, erase)
                    && !setJacket(touchX, touchY, erase) && !setBody(touchX, touchY, erase)
                    && !setHat(touchX, touchY, erase)) {
                setHead(touchX, touchY, erase);
            }
        }

        // Always returns true, so the paint tools keep receiving the MOVE and UP events of a
        // stroke even when the touch misses the figure.
        return true;
    }

    /**
     * Color picker. Each pickX variant returns the cell color under the touch, or -1
     * when the touch misses or the part is hidden. The hat, then the jacket, are tried before
     * anything else. In the front and back views the remaining parts are applied one after
     * another, so when two report a color the later one in the list wins. The other views stop at
     * the first hit, nearest part first. The method always returns true so the gesture keeps
     * coming.
     */
    private boolean pickColor(MotionEvent touchEvent) {
        float touchX = touchEvent.getX();
        float touchY = touchEvent.getY();
        int color;

        // The hat and jacket are both probed before either result is used, so each writes
        // "dropper" when its box contains the touch. When both hit, the hat's value is the one
        // passed on.
        if (viewModes[currentView] == 1) {
            color = pickHat(touchX, touchY);
            int jacketColor = pickJacket(touchX, touchY);
            if (color != -1) {
                setColorIfNotMinusOne(color);
            } else if (jacketColor != -1) {
                setColorIfNotMinusOne(jacketColor);
            } else {
                setColorIfNotMinusOne(pickHead(touchX, touchY));
                setColorIfNotMinusOne(pickBody(touchX, touchY));
                setColorIfNotMinusOne(pickJacket(touchX, touchY));
                setColorIfNotMinusOne(pickRightArm(touchX, touchY));
                setColorIfNotMinusOne(pickRight2Arm(touchX, touchY));
                setColorIfNotMinusOne(pickLeftArm(touchX, touchY));
                setColorIfNotMinusOne(pickLeft2Arm(touchX, touchY));
                setColorIfNotMinusOne(pickRightLeg(touchX, touchY));
                setColorIfNotMinusOne(pickRight2Leg(touchX, touchY));
                setColorIfNotMinusOne(pickLeftLeg(touchX, touchY));
                setColorIfNotMinusOne(pickLeft2Leg(touchX, touchY));
            }
        } else if (viewModes[currentView] == 2) {
            color = pickHat(touchX, touchY);
            int jacketColor = pickJacket(touchX, touchY);
            if (color != -1) {
                setColorIfNotMinusOne(color);
            } else if (jacketColor != -1) {
                setColorIfNotMinusOne(jacketColor);
            } else {
                setColorIfNotMinusOne(pickHead(touchX, touchY));
                setColorIfNotMinusOne(pickBody(touchX, touchY));
                setColorIfNotMinusOne(pickJacket(touchX, touchY));
                setColorIfNotMinusOne(pickRightArm(touchX, touchY));
                setColorIfNotMinusOne(pickRight2Arm(touchX, touchY));
                setColorIfNotMinusOne(pickLeftArm(touchX, touchY));
                setColorIfNotMinusOne(pickLeft2Arm(touchX, touchY));
                setColorIfNotMinusOne(pickRightLeg(touchX, touchY));
                setColorIfNotMinusOne(pickRight2Leg(touchX, touchY));
                setColorIfNotMinusOne(pickLeftLeg(touchX, touchY));
                setColorIfNotMinusOne(pickLeft2Leg(touchX, touchY));
            }
        } else if (viewModes[currentView] == 4) {
            color = pickHat(touchX, touchY);
            int jacketColor = pickJacket(touchX, touchY);
            if (color != -1) {
                setColorIfNotMinusOne(color);
            } else if (jacketColor != -1) {
                setColorIfNotMinusOne(jacketColor);
            } else {
                // Right view picking tries the head, then the R arm and leg with each overlay
                // before its base, then the jacket and body, then the L parts. The first value
                // that is not -1 is kept, so an R part hides the L part behind it, as in
                // rotateRight where the R parts are drawn last.
                color = pickHead(touchX, touchY);
                if (color == -1) color = pickRight2Arm(touchX, touchY);
                if (color == -1) color = pickRightArm(touchX, touchY);
                if (color == -1) color = pickRight2Leg(touchX, touchY);
                if (color == -1) color = pickRightLeg(touchX, touchY);
                if (color == -1) color = pickJacket(touchX, touchY);
                if (color == -1) color = pickBody(touchX, touchY);
                if (color == -1) color = pickLeft2Leg(touchX, touchY);
                if (color == -1) color = pickLeftLeg(touchX, touchY);
                if (color == -1) color = pickLeft2Arm(touchX, touchY);
                if (color == -1) color = pickLeftArm(touchX, touchY);
                setColorIfNotMinusOne(color);
            }
        } else if (viewModes[currentView] == 3) {
            color = pickHat(touchX, touchY);
            int jacketColor = pickJacket(touchX, touchY);
            if (color != -1) {
                setColorIfNotMinusOne(color);
            } else if (jacketColor != -1) {
                setColorIfNotMinusOne(jacketColor);
            } else {
                color = pickHead(touchX, touchY);
                if (color == -1) color = pickLeft2Arm(touchX, touchY);
                if (color == -1) color = pickLeftArm(touchX, touchY);
                if (color == -1) color = pickLeft2Leg(touchX, touchY);
                if (color == -1) color = pickLeftLeg(touchX, touchY);
                if (color == -1) color = pickJacket(touchX, touchY);
                if (color == -1) color = pickBody(touchX, touchY);
                if (color == -1) color = pickRight2Leg(touchX, touchY);
                if (color == -1) color = pickRightLeg(touchX, touchY);
                if (color == -1) color = pickRight2Arm(touchX, touchY);
                if (color == -1) color = pickRightArm(touchX, touchY);
                setColorIfNotMinusOne(color);
            }
        } else if (viewModes[currentView] == 5) {
            color = pickHat(touchX, touchY);
            int jacketColor = pickJacket(touchX, touchY);
            if (color != -1) {
                setColorIfNotMinusOne(color);
            } else if (jacketColor != -1) {
                setColorIfNotMinusOne(jacketColor);
            } else {
                color = pickHead(touchX, touchY);
                if (color == -1) color = pickRight2Arm(touchX, touchY);
                if (color == -1) color = pickRightArm(touchX, touchY);
                if (color == -1) color = pickLeft2Arm(touchX, touchY);
                if (color == -1) color = pickLeftArm(touchX, touchY);
                if (color == -1) color = pickJacket(touchX, touchY);
                if (color == -1) color = pickBody(touchX, touchY);
                if (color == -1) color = pickRight2Leg(touchX, touchY);
                if (color == -1) color = pickRightLeg(touchX, touchY);
                if (color == -1) color = pickLeft2Leg(touchX, touchY);
                if (color == -1) color = pickLeftLeg(touchX, touchY);
                setColorIfNotMinusOne(color);
            }
        } else if (viewModes[currentView] == 6) {
            // The bottom view follows editPixels: legs first and head last. The hat is only
            // consulted after every limb, the jacket and the body have missed.
            color = pickRight2Leg(touchX, touchY);
            if (color == -1) color = pickRightLeg(touchX, touchY);
            if (color == -1) color = pickLeft2Leg(touchX, touchY);
            if (color == -1) color = pickLeftLeg(touchX, touchY);
            if (color == -1) color = pickRight2Arm(touchX, touchY);
            if (color == -1) color = pickRightArm(touchX, touchY);
            if (color == -1) color = pickLeft2Arm(touchX, touchY);
            if (color == -1) color = pickLeftArm(touchX, touchY);
            if (color == -1) color = pickJacket(touchX, touchY);
            if (color == -1) color = pickBody(touchX, touchY);
            if (color == -1) {
                color = pickHat(touchX, touchY);
                if (color != -1) {
                    setColorIfNotMinusOne(color);
                } else {
                    color = pickHead(touchX, touchY);
                }
            }
            setColorIfNotMinusOne(color);
        }

        return true;
    }

    /**
     * Updates the colour button and currentColor together, so the next paint event uses the picked
     * colour. -1, the value hitPixel returns on a miss, leaves both unchanged.
     */
    private void setColorIfNotMinusOne(int color) {
        if (color != -1) {
            buttonColorPicker.setCurrentColor(color);
            setCurrentColor(color);
        }
    }

    /**
     * Drag to pan. DOWN records the start point, each MOVE sets the pan to the saved pan plus the
     * distance moved, and UP stores the result as the new base. Example: saved pan 100, DOWN at x
     * 500 and MOVE to x 560 give panX 160, and the next drag starts from 160. The int cast
     * truncates, so a 12.7 px move shifts by 12.
     */
    private boolean panCanvas(MotionEvent touchEvent) {
        if (touchEvent.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = touchEvent.getX();
            touchStartY = touchEvent.getY();
            return true;
        } else if (touchEvent.getAction() == MotionEvent.ACTION_UP) {
            savedOffsetX = panX;
            savedOffsetY = panY;
            return true;
        } else if (touchEvent.getAction() == MotionEvent.ACTION_MOVE) {
            panX = savedOffsetX + (int) (touchEvent.getX() - touchStartX);
            panY = savedOffsetY + (int) (touchEvent.getY() - touchStartY);
            invalidate();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes one hat cell in the current view, using that view's head array for the hit box. The
     * touch is mapped with pixelSize, not with the 1.1 times scaleSize the hat is drawn at, so the
     * cell written is the one under the touch on an unscaled, head-aligned grid. Returns false for
     * a hidden hat or a touch outside the box.
     */
    private boolean setHat(float touchX, float touchY, boolean erase) {
        boolean result = false;

        if (getShowHat() == true) {
            if (viewModes[currentView] == 1) {
                Point point = getPoint(touchX, touchY, 4, 0, settingCharacter.getHeadFront());
                if (point == null) return false;

                // Point holds the column in x and the row in y, and the set methods take the row
                // first, hence (point.y, point.x).
                settingCharacter.setHatFront(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;
            } else if (viewModes[currentView] == 2) {
                Point point = getPoint(touchX, touchY, 4, 0, settingCharacter.getHeadBack());
                if (point == null) return false;

                settingCharacter.setHatBack(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 4) {
                Point point = getPoint(touchX, touchY, 4, 0, settingCharacter.getHeadRight());
                if (point == null) return false;

                settingCharacter.setHatRight(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 3) {
                Point point = getPoint(touchX, touchY, 4, 0, settingCharacter.getHeadLeft());
                if (point == null) return false;

                settingCharacter.setHatLeft(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 5) {
                // The top view passes the cell to setHatTop(row, column, color, erase). Its hit box
                // is the head top at row 12.
                Point point = getPoint(touchX, touchY, 4, 12, settingCharacter.getHeadTop());
                if (point == null) return false;

                settingCharacter.setHatTop(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 6) {
                Point point = getPoint(touchX, touchY, 4, 12, settingCharacter.getHeadBottom());
                if (point == null) return false;

                settingCharacter.setHatBottom(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            }
        }
        return result;
    }

    /**
     * The jacket hit boxes sit at column 4 for front, back, top and bottom and at column 6 from
     * the sides. They sit at row 8, or row 14 for top and bottom, matching where the rotate
     * methods draw the jacket. The whole method is skipped on 32-row skins.
     */
    private boolean setJacket(float touchX, float touchY, boolean erase) {
        boolean result = false;

        if (getShowJacket() == true && settingCharacter.getHeightSkin() != 32) {
            if (viewModes[currentView] == 1) {
                Point point = getPoint(touchX, touchY, 4, 8, settingCharacter.getJacketFront());
                if (point == null) return false;

                settingCharacter.setJacketFront(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;
            } else if (viewModes[currentView] == 2) {
                Point point = getPoint(touchX, touchY, 4, 8, settingCharacter.getJacketBack());
                if (point == null) return false;

                settingCharacter.setJacketBack(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 4) {
                Point point = getPoint(touchX, touchY, 6, 8, settingCharacter.getJacketRight());
                if (point == null) return false;

                settingCharacter.setJacketRight(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 3) {
                Point point = getPoint(touchX, touchY, 6, 8, settingCharacter.getJacketLeft());
                if (point == null) return false;

                settingCharacter.setJacketLeft(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 5) {
                Point point = getPoint(touchX, touchY, 4, 14, settingCharacter.getJacketTop());
                if (point == null) return false;

                settingCharacter.setJacketTop(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 6) {
                Point point = getPoint(touchX, touchY, 4, 14, settingCharacter.getJacketBottom());
                if (point == null) return false;

                settingCharacter.setJacketBottom(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;
            }
        }
        return result;
    }

    /**
     * The head box sits at column 4 in every view, at row 0 except in the top and bottom views,
     * where the head is at row 12. Unlike the overlays, the head has no skin height test.
     */
    private boolean setHead(float touchX, float touchY, boolean erase) {
        boolean result = false;

        if (isShowHead() == true) {
            if (viewModes[currentView] == 1) {
                Point point = getPoint(touchX, touchY, 4, 0, settingCharacter.getHeadFront());
                if (point == null) return false;

                settingCharacter.setHeadFront(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;
            } else if (viewModes[currentView] == 2) {
                Point point = getPoint(touchX, touchY, 4, 0, settingCharacter.getHeadBack());
                if (point == null) return false;

                settingCharacter.setHeadBack(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;
            } else if (viewModes[currentView] == 4) {
                Point point = getPoint(touchX, touchY, 4, 0, settingCharacter.getHeadRight());
                if (point == null) return false;

                settingCharacter.setHeadRight(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;
            } else if (viewModes[currentView] == 3) {
                Point point = getPoint(touchX, touchY, 4, 0, settingCharacter.getHeadLeft());
                if (point == null) return false;

                settingCharacter.setHeadLeft(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;
            } else if (viewModes[currentView] == 5) {
                Point point = getPoint(touchX, touchY, 4, 12, settingCharacter.getHeadTop());
                if (point == null) return false;

                settingCharacter.setHeadTop(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;
            } else if (viewModes[currentView] == 6) {
                Point point = getPoint(touchX, touchY, 4, 12, settingCharacter.getHeadBottom());
                if (point == null) return false;

                settingCharacter.setHeadBottom(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;
            }
        }
        return result;
    }

    /**
     * Returns as soon as it writes. The body boxes use the same columns and rows as setJacket.
     */
    private boolean setBody(float touchX, float touchY, boolean erase) {
        if (isShowBody() == true) {
            if (viewModes[currentView] == 1) {
                Point point = getPoint(touchX, touchY, 4, 8, settingCharacter.getBodyFront());
                if (point == null) return false;

                settingCharacter.setBodyFront(point.y, point.x, brushColor, erase);
                invalidate();
                return true;
            } else if (viewModes[currentView] == 2) {
                Point point = getPoint(touchX, touchY, 4, 8, settingCharacter.getBodyBack());
                if (point == null) return false;

                settingCharacter.setBodyBack(point.y, point.x, brushColor, erase);
                invalidate();
                return true;
            } else if (viewModes[currentView] == 4) {
                Point point = getPoint(touchX, touchY, 6, 8, settingCharacter.getBodyRight());
                if (point == null) return false;

                settingCharacter.setBodyRight(point.y, point.x, brushColor, erase);
                invalidate();
                return true;
            } else if (viewModes[currentView] == 3) {
                Point point = getPoint(touchX, touchY, 6, 8, settingCharacter.getBodyLeft());
                if (point == null) return false;

                settingCharacter.setBodyLeft(point.y, point.x, brushColor, erase);
                invalidate();
                return true;
            } else if (viewModes[currentView] == 5) {
                Point point = getPoint(touchX, touchY, 4, 14, settingCharacter.getBodyTop());
                if (point == null) return false;

                settingCharacter.setBodyTop(point.y, point.x, brushColor, erase);
                invalidate();
                return true;
            } else if (viewModes[currentView] == 6) {
                Point point = getPoint(touchX, touchY, 4, 14, settingCharacter.getBodyBottom());
                if (point == null) return false;

                settingCharacter.setBodyBottom(point.y, point.x, brushColor, erase);
                invalidate();
                return true;
            }
        }
        return false;
    }

    /**
     * The right arm's column depends on the view: outerArmColumn() in the front, top and bottom
     * views, 12 in the back view where the sides swap, and 6 in both side views. Its row is 8, or
     * 14 in the top and bottom views.
     */
    private boolean setRArm(float touchX, float touchY, boolean erase) {
        boolean result = false;

        if (isShowRArm() == true) {
            if (viewModes[currentView] == 1) {
                Point point = getPoint(touchX, touchY, outerArmColumn(), 8, settingCharacter.getRArmFront());
                if (point == null) return false;

                settingCharacter.setRArmFront(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;
            } else if (viewModes[currentView] == 2) {
                Point point = getPoint(touchX, touchY, 12, 8, settingCharacter.getRArmBack());
                if (point == null) return false;

                settingCharacter.setRArmBack(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 4) {
                Point point = getPoint(touchX, touchY, 6, 8, settingCharacter.getRArmRight());
                if (point == null) return false;

                settingCharacter.setRArmRight(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 3) {
                Point point = getPoint(touchX, touchY, 6, 8, settingCharacter.getRArmLeft());
                if (point == null) return false;

                settingCharacter.setRArmLeft(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 5) {
                Point point = getPoint(touchX, touchY, outerArmColumn(), 14, settingCharacter.getRArmTop());
                if (point == null) return false;

                settingCharacter.setRArmTop(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 6) {
                Point point = getPoint(touchX, touchY, outerArmColumn(), 14, settingCharacter.getRArmBottom());
                if (point == null) return false;

                settingCharacter.setRArmBottom(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            }
        }
        return result;
    }

    /**
     * Uses the same boxes as setRArm, applied to the overlay arrays, and only on skins whose
     * height is not 32.
     */
    private boolean setRArm2(float touchX, float touchY, boolean erase) {
        boolean result = false;

        if (getShowArm() == true && settingCharacter.getHeightSkin() != 32) {
            if (viewModes[currentView] == 1) {
                Point point = getPoint(touchX, touchY, outerArmColumn(), 8, settingCharacter.getRArm2Front());
                if (point == null) return false;

                settingCharacter.setRArm2Front(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 2) {
                Point point = getPoint(touchX, touchY, 12, 8, settingCharacter.getRArm2Back());
                if (point == null) return false;

                settingCharacter.setRArm2Back(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 4) {
                Point point = getPoint(touchX, touchY, 6, 8, settingCharacter.getRArm2Right());
                if (point == null) return false;

                settingCharacter.setRArm2Right(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 3) {
                Point point = getPoint(touchX, touchY, 6, 8, settingCharacter.getRArm2Left());
                if (point == null) return false;

                settingCharacter.setRArm2Left(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 5) {
                Point point = getPoint(touchX, touchY, outerArmColumn(), 14, settingCharacter.getRArm2Top());
                if (point == null) return false;

                settingCharacter.setRArm2Top(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            } else if (viewModes[currentView] == 6) {
                Point point = getPoint(touchX, touchY, outerArmColumn(), 14, settingCharacter.getRArm2Bottom());
                if (point == null) return false;

                settingCharacter.setRArm2Bottom(point.y, point.x, brushColor, erase);
                invalidate();
                result = true;

            }
        }
        return result;
    }

    /**
     * On 32-row skins the left arm is drawn as the right arm flipped. The touch is therefore
     * tested against the right arm array at the left arm's place, and the column is flipped back
     * before the write goes into the right arm. Example: with a 4-column array, touching drawn
     * column 0 writes column 3. One array thus serves both arms.
     */
    private boolean setLArm(float touchX, float touchY, boolean erase) {
        if (isShowLArm() == true) {
            if (settingCharacter.getHeightSkin() == 32) {
                if (viewModes[currentView] == 1) {
                    Point point = getPoint(touchX, touchY, 12, 8, settingCharacter.getRArmFront());
                    if (point == null) return false;
                    point.x = settingCharacter.getRArmFront()[0].length - point.x - 1;

                    settingCharacter.setRArmFront(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 2) {
                    Point point = getPoint(touchX, touchY, outerArmColumn(), 8, settingCharacter.getRArmBack());
                    if (point == null) return false;
                    point.x = settingCharacter.getRArmBack()[0].length - point.x - 1;

                    settingCharacter.setRArmBack(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 4) {
                    Point point = getPoint(touchX, touchY, 6, 8, settingCharacter.getRArmLeft());
                    if (point == null) return false;
                    point.x = settingCharacter.getRArmLeft()[0].length - point.x - 1;

                    settingCharacter.setRArmLeft(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 3) {
                    Point point = getPoint(touchX, touchY, 6, 8, settingCharacter.getRArmRight());
                    if (point == null) return false;
                    point.x = settingCharacter.getRArmRight()[0].length - point.x - 1;

                    settingCharacter.setRArmRight(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 5) {
                    Point point = getPoint(touchX, touchY, 12, 14, settingCharacter.getRArmTop());
                    if (point == null) return false;
                    point.x = settingCharacter.getRArmTop()[0].length - point.x - 1;

                    settingCharacter.setRArmTop(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 6) {
                    Point point = getPoint(touchX, touchY, 12, 14, settingCharacter.getRArmBottom());
                    if (point == null) return false;
                    point.x = settingCharacter.getRArmBottom()[0].length - point.x - 1;

                    settingCharacter.setRArmBottom(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                }
            } else {
                // Taller skins write the left arm arrays directly, without a flip, since every
                // rotate method draws them unmirrored.
                if (viewModes[currentView] == 1) {
                    Point point = getPoint(touchX, touchY, 12, 8, settingCharacter.getLArmFront());
                    if (point == null) return false;

                    settingCharacter.setLArmFront(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 2) {
                    Point point = getPoint(touchX, touchY, outerArmColumn(), 8, settingCharacter.getLArmBack());
                    if (point == null) return false;

                    settingCharacter.setLArmBack(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 4) {
                    Point point = getPoint(touchX, touchY, 6, 8, settingCharacter.getLArmRight());
                    if (point == null) return false;

                    settingCharacter.setLArmRight(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 3) {
                    Point point = getPoint(touchX, touchY, 6, 8, settingCharacter.getLArmLeft());
                    if (point == null) return false;

                    settingCharacter.setLArmLeft(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 5) {
                    Point point = getPoint(touchX, touchY, 12, 14, settingCharacter.getLArmTop());
                    if (point == null) return false;

                    settingCharacter.setLArmTop(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 6) {
                    getPoint(touchX, touchY, 12, 14, settingCharacter.getLArmBottom());
                    Point pointRight = getPoint(touchX, touchY, 12, 14, settingCharacter.getRArmBottom());
                    if (pointRight == null) return false;

                    settingCharacter.setLArmBottom(pointRight.y, pointRight.x, brushColor, erase);
                    invalidate();
                    return true;

                }
            }

        }
        return false;
    }

    /**
     * The left arm overlay's column is 12 in the front, top and bottom views, outerArmColumn() in
     * the back view, and 6 from the sides.
     */
    private boolean setLArm2(float touchX, float touchY, boolean erase) {

        if (getShowArm() == true && settingCharacter.getHeightSkin() != 32) {
            if (viewModes[currentView] == 1) {
                Point point = getPoint(touchX, touchY, 12, 8, settingCharacter.getLArm2Front());
                if (point == null) return false;

                settingCharacter.setLArm2Front(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 2) {
                Point point = getPoint(touchX, touchY, outerArmColumn(), 8, settingCharacter.getLArm2Back());
                if (point == null) return false;

                settingCharacter.setLArm2Back(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 4) {
                Point point = getPoint(touchX, touchY, 6, 8, settingCharacter.getLArm2Right());
                if (point == null) return false;

                settingCharacter.setLArm2Right(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 3) {
                Point point = getPoint(touchX, touchY, 6, 8, settingCharacter.getLArm2Left());
                if (point == null) return false;

                settingCharacter.setLArm2Left(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 5) {
                Point point = getPoint(touchX, touchY, 12, 14, settingCharacter.getLArm2Top());
                if (point == null) return false;

                settingCharacter.setLArm2Top(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 6) {
                Point point = getPoint(touchX, touchY, 12, 14, settingCharacter.getLArm2Bottom());
                if (point == null) return false;

                settingCharacter.setLArm2Bottom(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            }
        }
        return false;
    }

    /**
     * The right leg boxes sit at column 4 in the front, top and bottom views, at 8 in the back
     * view and at 6 from the sides. Their row is 20, or 14 in the top and bottom views.
     */
    private boolean setRLeg(float touchX, float touchY, boolean erase) {
        if (isShowRLeg() == true) {
            if (viewModes[currentView] == 1) {
                Point point = getPoint(touchX, touchY, 4, 20, settingCharacter.getRLegFront());
                if (point == null) return false;

                settingCharacter.setRLegFront(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 2) {
                Point point = getPoint(touchX, touchY, 8, 20, settingCharacter.getRLegBack());
                if (point == null) return false;

                settingCharacter.setRLegBack(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 4) {
                Point point = getPoint(touchX, touchY, 6, 20, settingCharacter.getRLegRight());
                if (point == null) return false;

                settingCharacter.setRLegRight(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 3) {
                Point point = getPoint(touchX, touchY, 6, 20, settingCharacter.getRLegLeft());
                if (point == null) return false;

                settingCharacter.setRLegLeft(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 5) {
                Point point = getPoint(touchX, touchY, 4, 14, settingCharacter.getRLegTop());
                if (point == null) return false;

                settingCharacter.setRLegTop(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 6) {
                Point point = getPoint(touchX, touchY, 4, 14, settingCharacter.getRLegBottom());
                if (point == null) return false;

                settingCharacter.setRLegBottom(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            }
        }
        return false;
    }

    /**
     * Uses setRLeg's boxes for the overlay arrays, on skins whose height is not 32.
     */
    private boolean setRLeg2(float touchX, float touchY, boolean erase) {

        if (getShowLeg() == true && settingCharacter.getHeightSkin() != 32) {
            if (viewModes[currentView] == 1) {
                Point point = getPoint(touchX, touchY, 4, 20, settingCharacter.getRLeg2Front());
                if (point == null) return false;

                settingCharacter.setRLeg2Front(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 2) {
                Point point = getPoint(touchX, touchY, 8, 20, settingCharacter.getRLeg2Back());
                if (point == null) return false;

                settingCharacter.setRLeg2Back(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 4) {
                Point point = getPoint(touchX, touchY, 6, 20, settingCharacter.getRLeg2Right());
                if (point == null) return false;

                settingCharacter.setRLeg2Right(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 3) {
                Point point = getPoint(touchX, touchY, 6, 20, settingCharacter.getRLeg2Left());
                if (point == null) return false;

                settingCharacter.setRLeg2Left(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 5) {
                Point point = getPoint(touchX, touchY, 4, 14, settingCharacter.getRLeg2Top());
                if (point == null) return false;

                settingCharacter.setRLeg2Top(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 6) {
                Point point = getPoint(touchX, touchY, 4, 14, settingCharacter.getRLeg2Bottom());
                if (point == null) return false;

                settingCharacter.setRLeg2Bottom(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            }
        }
        return false;
    }

    /**
     * On 32-row skins, edits go into the right leg arrays with the column flipped, as in setLArm.
     * View 4 writes the right leg's left face and view 3 its right face, matching what rotateRight
     * and rotateLeft draw. On taller skins, views 3 and 5 flip the column to match the mirrored
     * left leg drawn there.
     */
    private boolean setLLeg(float touchX, float touchY, boolean erase) {
        if (isShowLLeg() == true) {
            Log.d("ContentValues", "okeokeokeoke "+viewModes[currentView]);

            if (settingCharacter.getHeightSkin() == 32) {
                if (viewModes[currentView] == 1) {
                    Point point = getPoint(touchX, touchY, 8, 20, settingCharacter.getRLegFront());
                    if (point == null) return false;
                    point.x = settingCharacter.getRLegFront()[0].length - point.x - 1;

                    settingCharacter.setRLegFront(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 2) {
                    Point point = getPoint(touchX, touchY, 4, 20, settingCharacter.getRLegBack());
                    if (point == null) return false;
                    point.x = settingCharacter.getRLegBack()[0].length - point.x - 1;

                    settingCharacter.setRLegBack(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 4) {
                    Point point = getPoint(touchX, touchY, 6, 20, settingCharacter.getRLegLeft());
                    if (point == null) return false;
                    point.x = settingCharacter.getRLegLeft()[0].length - point.x - 1;

                    settingCharacter.setRLegLeft(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 3) {
                    Point point = getPoint(touchX, touchY, 6, 20, settingCharacter.getRLegRight());
                    if (point == null) return false;
                    point.x = settingCharacter.getRLegRight()[0].length - point.x - 1;

                    settingCharacter.setRLegRight(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 5) {
                    Point point = getPoint(touchX, touchY, 8, 14, settingCharacter.getRLegTop());
                    if (point == null) return false;
                    point.x = settingCharacter.getRLegTop()[0].length - point.x - 1;

                    settingCharacter.setRLegTop(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 6) {
                    Point point = getPoint(touchX, touchY, 8, 14, settingCharacter.getRLegBottom());
                    if (point == null) return false;
                    point.x = settingCharacter.getRLegBottom()[0].length - point.x - 1;

                    settingCharacter.setRLegBottom(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                }
            } else {
                if (viewModes[currentView] == 1) {
                    Point point = getPoint(touchX, touchY, 8, 20, settingCharacter.getLLegFront());
                    if (point == null) return false;

                    settingCharacter.setLLegFront(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 2) {
                    Point point = getPoint(touchX, touchY, 4, 20, settingCharacter.getLLegBack());
                    if (point == null) return false;

                    settingCharacter.setLLegBack(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 4) {
                    Point point = getPoint(touchX, touchY, 6, 20, settingCharacter.getLLegRight());
                    if (point == null) return false;

                    settingCharacter.setLLegRight(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 3) {
                    Point point = getPoint(touchX, touchY, 6, 20, settingCharacter.getLLegLeft());
                    if (point == null) return false;
                    point.x = settingCharacter.getLLegLeft()[0].length - point.x - 1;

                    settingCharacter.setLLegLeft(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 5) {
                    Point point = getPoint(touchX, touchY, 8, 14, settingCharacter.getLLegTop());
                    if (point == null) return false;
                    point.x = settingCharacter.getLLegTop()[0].length - point.x - 1;

                    settingCharacter.setLLegTop(point.y, point.x, brushColor, erase);
                    invalidate();
                    return true;

                } else if (viewModes[currentView] == 6) {
                    Point pointLeft = getPoint(touchX, touchY, 8, 14, settingCharacter.getLLegBottom());
                    Point pointRight = getPoint(touchX, touchY, 8, 14, settingCharacter.getRLegBottom());
                    if (pointLeft == null) return false;
                    if (pointRight != null) {
                        pointRight.x = settingCharacter.getRLegBottom()[0].length - pointRight.x - 1;
                        settingCharacter.setLLegBottom(pointRight.y, pointRight.x, brushColor, erase);
                    }
                    invalidate();
                    return true;

                }
            }

        }
        return false;
    }

    /**
     * The leg overlay uses setLLeg's columns, with the same flip in views 3 and 5.
     */
    private boolean setLLeg2(float touchX, float touchY, boolean erase) {

        if (getShowLeg() == true && settingCharacter.getHeightSkin() != 32) {
            Log.d("ContentValues", "okeokeokeoke "+viewModes[currentView]);

            if (viewModes[currentView] == 1) {
                Point point = getPoint(touchX, touchY, 8, 20, settingCharacter.getLLeg2Front());
                if (point == null) return false;

                settingCharacter.setLLeg2Front(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 2) {
                Point point = getPoint(touchX, touchY, 4, 20, settingCharacter.getLLeg2Back());
                if (point == null) return false;

                settingCharacter.setLLeg2Back(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 4) {
                Point point = getPoint(touchX, touchY, 6, 20, settingCharacter.getLLeg2Right());
                if (point == null) return false;

                settingCharacter.setLLeg2Right(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 3) {
                Point point = getPoint(touchX, touchY, 6, 20, settingCharacter.getLLeg2Left());
                if (point == null) return false;
                point.x = settingCharacter.getLLeg2Left()[0].length - point.x - 1;

                settingCharacter.setLLeg2Left(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 5) {
                Point point = getPoint(touchX, touchY, 8, 14, settingCharacter.getLLeg2Top());
                if (point == null) return false;
                point.x = settingCharacter.getLLeg2Top()[0].length - point.x - 1;

                settingCharacter.setLLeg2Top(point.y, point.x, brushColor, erase);
                invalidate();
                return true;

            } else if (viewModes[currentView] == 6) {
                Point pointLeft = getPoint(touchX, touchY, 8, 14, settingCharacter.getLLeg2Bottom());
                Point pointRight = getPoint(touchX, touchY, 8, 14, settingCharacter.getRLeg2Bottom());
                if (pointLeft == null) return false;
                if (pointRight != null) {
                    pointRight.x = settingCharacter.getRLeg2Bottom()[0].length - pointRight.x - 1;
                    settingCharacter.setLLeg2Bottom(pointRight.y, pointRight.x, brushColor, erase);
                }
                invalidate();
                return true;

            }
        }
        return false;
    }

    /**
     * The column of the arm at the figure's outer left (the right arm in the front, top and bottom
     * views, the left arm in the back view). 3-px arms are drawn one column in, at space.
     */
    private int outerArmColumn() {
        return settingCharacter.getArmStyle() == 0 ? 1 : 0;
    }

    /**
     * Converts a screen touch into one cell of a part. The part's top-left corner is the origin
     * plus the pan plus offX columns and offY rows, and the array only supplies the size. Example:
     * pixelSize 33, offsets 264 and 429, offX 4, offY 0 give left 396; a touch at (500, 500) gives
     * column 3, row 2. The bounds are inclusive, so a touch exactly on the far edge yields an
     * index equal to the width or height.
     */
    private Point getPoint(float touchX, float touchY, int offX, int offY, int[][] skin) {
        int left = panX + offsetX + (offX * pixelSize);
        int top = panY + offsetY + (offY * pixelSize);
        int right = left + skin[0].length * pixelSize;
        int bottom = top + skin.length * pixelSize;

        if (touchX < left || touchX > right) return null;
        if (touchY < top || touchY > bottom) return null;
        // The cast truncates, which for the non-negative distances left after the bounds test is
        // the same as rounding down.
        int x = (int) ((touchX - left) / pixelSize);
        int y = (int) ((touchY - top) / pixelSize);
        return new Point(x, y);
    }

    /**
     * Reads the hat array at the head's unscaled position, so, like setHat, it maps the touch onto
     * a pixelSize grid rather than the enlarged hat that is drawn.
     */
    private int pickHat(float touchX, float touchY) {
        int color = -1;
        if (getShowHat() == true) {
            if (viewModes[currentView] == 1) {
                color = hitPixel(touchX, touchY, 4, 0, settingCharacter.getHatFront(), false);
            } else if (viewModes[currentView] == 2) {
                color = hitPixel(touchX, touchY, 4, 0, settingCharacter.getHatBack(), false);
            } else if (viewModes[currentView] == 4) {
                color = hitPixel(touchX, touchY, 4, 0, settingCharacter.getHatRight(), false);
            } else if (viewModes[currentView] == 3) {
                color = hitPixel(touchX, touchY, 4, 0, settingCharacter.getHatLeft(), false);
            } else if (viewModes[currentView] == 5) {
                color = hitPixel(touchX, touchY, 4, 12, settingCharacter.getHatTop(), false);
            } else if (viewModes[currentView] == 6) {
                color = hitPixel(touchX, touchY, 4, 12, settingCharacter.getHatBottom(), false);
            }
        }
        return color;
    }

    /**
     * Only the front and back views of a 64-row skin give a jacket color here. Every other case
     * returns -1.
     */
    private int pickJacket(float touchX, float touchY) {
        int color = -1;
        if (getShowJacket() == true && settingCharacter.getHeightSkin() != 32) {
            if (viewModes[currentView] == 1) {
                color = hitPixel(touchX, touchY, 4, 8, settingCharacter.getJacketFront(), false);
            } else if (viewModes[currentView] == 2) {
                color = hitPixel(touchX, touchY, 4, 8, settingCharacter.getJacketBack(), false);
            }
        }
        return color;
    }

    /**
     * The head is picked in the same boxes setHead uses, at column 4 and row 0, or row 12 in the
     * top and bottom views.
     */
    private int pickHead(float touchX, float touchY) {
        int color = -1;
        if (isShowHead() == true) {
            if (viewModes[currentView] == 1) {
                color = hitPixel(touchX, touchY, 4, 0, settingCharacter.getHeadFront(), false);
            } else if (viewModes[currentView] == 2) {
                color = hitPixel(touchX, touchY, 4, 0, settingCharacter.getHeadBack(), false);
            } else if (viewModes[currentView] == 4) {
                color = hitPixel(touchX, touchY, 4, 0, settingCharacter.getHeadRight(), false);
            } else if (viewModes[currentView] == 3) {
                color = hitPixel(touchX, touchY, 4, 0, settingCharacter.getHeadLeft(), false);
            } else if (viewModes[currentView] == 5) {
                color = hitPixel(touchX, touchY, 4, 12, settingCharacter.getHeadTop(), false);
            } else if (viewModes[currentView] == 6) {
                color = hitPixel(touchX, touchY, 4, 12, settingCharacter.getHeadBottom(), false);
            }
        }
        return color;
    }

    private int pickBody(float touchX, float touchY) {
        int color = -1;
        if (isShowBody() == true) {
            if (viewModes[currentView] == 1) {
                color = hitPixel(touchX, touchY, 4, 8, settingCharacter.getBodyFront(), false);
            } else if (viewModes[currentView] == 2) {
                color = hitPixel(touchX, touchY, 4, 8, settingCharacter.getBodyBack(), false);
            } else if (viewModes[currentView] == 5) {
                color = hitPixel(touchX, touchY, 4, 14, settingCharacter.getBodyTop(), false);
            } else if (viewModes[currentView] == 6) {
                color = hitPixel(touchX, touchY, 4, 14, settingCharacter.getBodyBottom(), false);
            } else if (viewModes[currentView] == 3) {
                color = hitPixel(touchX, touchY, 6, 8, settingCharacter.getBodyLeft(), false);
            } else if (viewModes[currentView] == 4) {
                color = hitPixel(touchX, touchY, 6, 8, settingCharacter.getBodyRight(), false);
            }
        }
        return color;
    }

    /**
     * The boxes match setRArm view for view. Returns -1 for a hidden arm, a touch outside the box,
     * or an edge touch that hitPixel rejects.
     */
    private int pickRightArm(float touchX, float touchY) {
        int color = -1;
        if (isShowRArm() == true) {
            if (viewModes[currentView] == 1) {
                color = hitPixel(touchX, touchY, outerArmColumn(), 8, settingCharacter.getRArmFront(), false);
            } else if (viewModes[currentView] == 2) {
                color = hitPixel(touchX, touchY, 12, 8, settingCharacter.getRArmBack(), false);
            } else if (viewModes[currentView] == 5) {
                color = hitPixel(touchX, touchY, outerArmColumn(), 14, settingCharacter.getRArmTop(), false);
            } else if (viewModes[currentView] == 6) {
                color = hitPixel(touchX, touchY, outerArmColumn(), 14, settingCharacter.getRArmBottom(), false);
            } else if (viewModes[currentView] == 3) {
                color = hitPixel(touchX, touchY, 6, 8, settingCharacter.getRArmLeft(), false);
            } else if (viewModes[currentView] == 4) {
                color = hitPixel(touchX, touchY, 6, 8, settingCharacter.getRArmRight(), false);
            }
        }
        return color;
    }

    private int pickRight2Arm(float touchX, float touchY) {
        int color = -1;
        if (getShowArm() == true && settingCharacter.getHeightSkin() != 32) {
            if (viewModes[currentView] == 1) {
                color = hitPixel(touchX, touchY, outerArmColumn(), 8, settingCharacter.getRArm2Front(), false);
            } else if (viewModes[currentView] == 2) {
                color = hitPixel(touchX, touchY, 12, 8, settingCharacter.getRArm2Back(), false);
            } else if (viewModes[currentView] == 5) {
                color = hitPixel(touchX, touchY, outerArmColumn(), 14, settingCharacter.getRArm2Top(), false);
            } else if (viewModes[currentView] == 6) {
                color = hitPixel(touchX, touchY, outerArmColumn(), 14, settingCharacter.getRArm2Bottom(), false);
            } else if (viewModes[currentView] == 3) {
                color = hitPixel(touchX, touchY, 6, 8, settingCharacter.getRArm2Left(), false);
            } else if (viewModes[currentView] == 4) {
                color = hitPixel(touchX, touchY, 6, 8, settingCharacter.getRArm2Right(), false);
            }
        }
        return color;
    }

    /**
     * On 32-row skins the right arm arrays are read, with the column flipped, since every view
     * draws them mirrored there. A 64-row skin's left arm is drawn as it is.
     */
    private int pickLeftArm(float touchX, float touchY) {
        int color = -1;
        if (isShowLArm() == true) {
            Log.d("ContentValues", "pickLeftArm " + viewModes[currentView]);
            if (settingCharacter.getHeightSkin() == 32) {
                if (viewModes[currentView] == 1) {
                    color = hitPixel(touchX, touchY, 12, 8, settingCharacter.getRArmFront(), true);
                } else if (viewModes[currentView] == 2) {
                    color = hitPixel(touchX, touchY, outerArmColumn(), 8, settingCharacter.getRArmBack(), true);
                } else if (viewModes[currentView] == 3) {
                    color = hitPixel(touchX, touchY, 6, 8, settingCharacter.getRArmRight(), true);
                } else if (viewModes[currentView] == 4) {
                    color = hitPixel(touchX, touchY, 6, 8, settingCharacter.getRArmLeft(), true);
                } else if (viewModes[currentView] == 5) {
                    color = hitPixel(touchX, touchY, 12, 14, settingCharacter.getRArmTop(), true);
                } else if (viewModes[currentView] == 6) {
                    color = hitPixel(touchX, touchY, 12, 14, settingCharacter.getRArmBottom(), true);
                }
            } else {
                if (viewModes[currentView] == 1) {
                    color = hitPixel(touchX, touchY, 12, 8, settingCharacter.getLArmFront(), false);
                } else if (viewModes[currentView] == 2) {
                    color = hitPixel(touchX, touchY, outerArmColumn(), 8, settingCharacter.getLArmBack(), false);
                } else if (viewModes[currentView] == 4) {
                    color = hitPixel(touchX, touchY, 6, 8, settingCharacter.getLArmRight(), false);
                } else if (viewModes[currentView] == 3) {
                    color = hitPixel(touchX, touchY, 6, 8, settingCharacter.getLArmLeft(), false);
                } else if (viewModes[currentView] == 5) {
                    color = hitPixel(touchX, touchY, 12, 14, settingCharacter.getLArmTop(), false);
                } else if (viewModes[currentView] == 6) {
                    color = hitPixel(touchX, touchY, 12, 14, settingCharacter.getLArmBottom(), false);
                }
            }
        }
        return color;
    }

    private int pickLeft2Arm(float touchX, float touchY) {
        int color = -1;
        if (getShowArm() == true && settingCharacter.getHeightSkin() != 32) {
            Log.d("ContentValues", "pickLeftArm " + viewModes[currentView]);
            if (viewModes[currentView] == 1) {
                color = hitPixel(touchX, touchY, 12, 8, settingCharacter.getLArm2Front(), false);
            } else if (viewModes[currentView] == 2) {
                color = hitPixel(touchX, touchY, outerArmColumn(), 8, settingCharacter.getLArm2Back(), false);
            } else if (viewModes[currentView] == 4) {
                color = hitPixel(touchX, touchY, 6, 8, settingCharacter.getLArm2Right(), false);
            } else if (viewModes[currentView] == 3) {
                color = hitPixel(touchX, touchY, 6, 8, settingCharacter.getLArm2Left(), false);
            } else if (viewModes[currentView] == 5) {
                color = hitPixel(touchX, touchY, 12, 14, settingCharacter.getLArm2Top(), false);
            } else if (viewModes[currentView] == 6) {
                color = hitPixel(touchX, touchY, 12, 14, settingCharacter.getLArm2Bottom(), false);
            }
        }
        return color;
    }

    private int pickRightLeg(float touchX, float touchY) {
        int color = -1;
        if (isShowRLeg() == true) {
            if (viewModes[currentView] == 1) {
                color = hitPixel(touchX, touchY, 4, 20, settingCharacter.getRLegFront(), false);
            } else if (viewModes[currentView] == 2) {
                color = hitPixel(touchX, touchY, 8, 20, settingCharacter.getRLegBack(), false);
            } else if (viewModes[currentView] == 4) {
                color = hitPixel(touchX, touchY, 6, 20, settingCharacter.getRLegRight(), false);
            } else if (viewModes[currentView] == 3) {
                color = hitPixel(touchX, touchY, 6, 20, settingCharacter.getRLegLeft(), false);
            } else if (viewModes[currentView] == 6) {
                color = hitPixel(touchX, touchY, 4, 14, settingCharacter.getRLegBottom(), false);
            } else if (viewModes[currentView] == 5) {
                color = hitPixel(touchX, touchY, 4, 14, settingCharacter.getRLegTop(), false);
            }
        }
        return color;
    }

    private int pickRight2Leg(float touchX, float touchY) {
        int color = -1;
        if (getShowLeg() == true && settingCharacter.getHeightSkin() != 32) {
            if (viewModes[currentView] == 1) {
                color = hitPixel(touchX, touchY, 4, 20, settingCharacter.getRLeg2Front(), false);
            } else if (viewModes[currentView] == 2) {
                color = hitPixel(touchX, touchY, 8, 20, settingCharacter.getRLeg2Back(), false);
            } else if (viewModes[currentView] == 4) {
                color = hitPixel(touchX, touchY, 6, 20, settingCharacter.getRLeg2Right(), false);
            } else if (viewModes[currentView] == 3) {
                color = hitPixel(touchX, touchY, 6, 20, settingCharacter.getRLeg2Left(), false);
            } else if (viewModes[currentView] == 6) {
                color = hitPixel(touchX, touchY, 4, 14, settingCharacter.getRLeg2Bottom(), false);
            } else if (viewModes[currentView] == 5) {
                color = hitPixel(touchX, touchY, 4, 14, settingCharacter.getRLeg2Top(), false);
            }
        }
        return color;
    }

    /**
     * On 32-row skins the right leg arrays are read flipped in every view. On taller skins the
     * left leg arrays are flipped only in views 3, 5 and 6, the views where rotateLeft, rotateTop
     * and rotateBottom draw them mirrored.
     */
    private int pickLeftLeg(float touchX, float touchY) {
        int color = -1;
        if (isShowLLeg() == true) {
            if (settingCharacter.getHeightSkin() == 32) {
                if (viewModes[currentView] == 1) {
                    color = hitPixel(touchX, touchY, 8, 20, settingCharacter.getRLegFront(), true);
                } else if (viewModes[currentView] == 2) {
                    color = hitPixel(touchX, touchY, 4, 20, settingCharacter.getRLegBack(), true);
                } else if (viewModes[currentView] == 3) {
                    color = hitPixel(touchX, touchY, 6, 20, settingCharacter.getRLegRight(), true);
                } else if (viewModes[currentView] == 4) {
                    color = hitPixel(touchX, touchY, 6, 20, settingCharacter.getRLegLeft(), true);
                } else if (viewModes[currentView] == 6) {
                    color = hitPixel(touchX, touchY, 8, 14, settingCharacter.getRLegBottom(), true);
                } else if (viewModes[currentView] == 5) {
                    color = hitPixel(touchX, touchY, 8, 14, settingCharacter.getRLegTop(), true);
                }
            } else {
                if (viewModes[currentView] == 1) {
                    color = hitPixel(touchX, touchY, 8, 20, settingCharacter.getLLegFront(), false);
                } else if (viewModes[currentView] == 2) {
                    color = hitPixel(touchX, touchY, 4, 20, settingCharacter.getLLegBack(), false);
                } else if (viewModes[currentView] == 4) {
                    color = hitPixel(touchX, touchY, 6, 20, settingCharacter.getLLegRight(), false);
                } else if (viewModes[currentView] == 3) {
                    color = hitPixel(touchX, touchY, 6, 20, settingCharacter.getLLegLeft(), true);
                } else if (viewModes[currentView] == 6) {
                    color = hitPixel(touchX, touchY, 8, 14, settingCharacter.getLLegBottom(), true);
                } else if (viewModes[currentView] == 5) {
                    color = hitPixel(touchX, touchY, 8, 14, settingCharacter.getLLegTop(), true);
                }
            }
        }
        return color;
    }

    /**
     * Flips the same views as pickLeftLeg does for taller skins, since the overlay arrays are
     * drawn mirrored in exactly those views.
     */
    private int pickLeft2Leg(float touchX, float touchY) {
        int color = -1;

        if (getShowLeg() == true  && settingCharacter.getHeightSkin() != 32) {

            if (viewModes[currentView] == 1) {
                color = hitPixel(touchX, touchY, 8, 20, settingCharacter.getLLeg2Front(), false);
            } else if (viewModes[currentView] == 2) {
                color = hitPixel(touchX, touchY, 4, 20, settingCharacter.getLLeg2Back(), false);
            } else if (viewModes[currentView] == 4) {
                color = hitPixel(touchX, touchY, 6, 20, settingCharacter.getLLeg2Right(), false);
            } else if (viewModes[currentView] == 3) {
                color = hitPixel(touchX, touchY, 6, 20, settingCharacter.getLLeg2Left(), true);
            } else if (viewModes[currentView] == 6) {
                color = hitPixel(touchX, touchY, 8, 14, settingCharacter.getLLeg2Bottom(), true);
            } else if (viewModes[currentView] == 5) {
                color = hitPixel(touchX, touchY, 8, 14, settingCharacter.getLLeg2Top(), true);
            }
        }
        return color;
    }

    /**
     * Uses the same box arithmetic as getPoint but returns the value stored in the cell. When
     * mirror is true it flips the column first, so it reads what was drawn there; for example,
     * drawn column 0 of a 4-column array reads stored column 3. Every call that passes the bounds
     * test writes its result under "dropper" in InitClass.session and commits.
     */
    private int hitPixel(float touchX, float touchY, int offX, int offY, int[][] skin, boolean mirror) {
        int left = panX + offsetX + (offX * pixelSize);
        int top = panY + offsetY + (offY * pixelSize);
        int right = left + skin[0].length * pixelSize;
        int bottom = top + skin.length * pixelSize;

        if (touchX < left || touchX > right) return -1;
        if (touchY < top || touchY > bottom) return -1;
        int x = (int) ((touchX - left) / pixelSize);
        int y = (int) ((touchY - top) / pixelSize);
        if (mirror == true) x = skin[0].length - x - 1;
        // The bounds test is inclusive, so a touch on the far right or bottom edge produces an
        // index equal to the length. The catch turns that case into the -1 miss value, so no
        // exception reaches the caller.
        try {
            InitClass.session.putInt("dropper", skin[y][x]);
            InitClass.session.commit();
            return skin[y][x];
        } catch (IndexOutOfBoundsException e) {
            InitClass.session.putInt("dropper", -1);
            InitClass.session.commit();
        }
        return -1;
    }

    public boolean getShowHat() {
        return showHat;
    }

    public boolean getShowLeg() {
        return showLeg;
    }

    public boolean getShowJacket() {
        return showJacket;
    }

    public boolean getShowArm() {
        return showArm;
    }

    public List<SettingCharacter> getHistory() {
        return history;
    }

    /**
     * The four overlay setters also set back. None of the visibility setters invalidates, so the
     * caller has to request the redraw.
     */
    public void setShowHat(boolean showHat) {
        back = true;
        this.showHat = showHat;
    }

    public void setShowJacket(boolean showJacket) {
        back = true;
        this.showJacket = showJacket;
    }

    public void setShowArm(boolean showArm) {
        back = true;
        this.showArm = showArm;
    }

    public void setShowLeg(boolean showLeg) {
        back = true;
        this.showLeg = showLeg;
    }

    public boolean isShowHead() {
        return showHead;
    }

    /**
     * Unlike the overlay setters, the per-part setters leave back unchanged.
     */
    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    public boolean isShowBody() {
        return showBody;
    }

    public void setShowBody(boolean showBody) {
        this.showBody = showBody;
    }

    public boolean isShowRArm() {
        return showRArm;
    }

    /**
     * Writes showRArm, the flag read by isShowRArm. That flag gates drawing, painting and picking
     * of the RArm arrays.
     */
    public void setShowLeftArm(boolean showRArm) {
        this.showRArm = showRArm;
    }

    public boolean isShowLArm() {
        return showLArm;
    }

    /**
     * Writes showLArm, the flag read by isShowLArm. That flag gates the LArm arrays, or the
     * flipped RArm arrays on 32-row skins.
     */
    public void setShowRightArm(boolean showLArm) {
        this.showLArm = showLArm;
    }

    public boolean isShowRLeg() {
        return showRLeg;
    }

    /**
     * Writes showRLeg, the flag read by isShowRLeg. That flag gates drawing, painting and picking
     * of the RLeg arrays.
     */
    public void setShowLeftLeg(boolean showRLeg) {
        this.showRLeg = showRLeg;
    }

    public boolean isShowLLeg() {
        return showLLeg;
    }

    /**
     * Writes showLLeg, the flag read by isShowLLeg. That flag gates the LLeg arrays, or the
     * flipped RLeg arrays on 32-row skins.
     */
    public void setShowRightLeg(boolean showLLeg) {
        this.showLLeg = showLLeg;
    }
}
