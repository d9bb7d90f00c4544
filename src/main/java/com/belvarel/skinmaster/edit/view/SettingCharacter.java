/*
 * Holds an editable character skin as separate pixel grids, one int[][] per face of each body
 * part, copied out of and back into a 64-pixel-wide bitmap at fixed offsets. The constructor sizes
 * the grids, making arm faces 3 or 4 columns wide by armStyle, and then calls loadSkin, which
 * fills them with getPixel. getBitmap uses the same offsets to write the grids into a new bitmap,
 * optionally with the hat and second-layer faces. The per-face setters change one pixel and can
 * then recolor every pixel of that face that held the old color, with the shared replacedColor
 * field passing that old color from setter to replaceColor. Only a bitmap height of exactly 64
 * turns on the left limbs, jacket and second-layer limbs; any other height uses the upper 32 rows
 * alone. createCopy builds a snapshot through getBitmap and copies every face into it, and
 * isSameSkin compares two such objects face by face.
 */
package com.belvarel.skinmaster.edit.view;

import android.graphics.Bitmap;
import android.util.Log;

/**
 * Every int[][] field below is one face indexed [row][column], each cell an ARGB color int as
 * returned by Bitmap.getPixel. All faces are rectangular, so the methods take the column count
 * from row 0.
 */
public class SettingCharacter {
    /**
     * Body faces: top and bottom are 4 rows by 8 columns, front and back 12 by 8, and left and
     * right 12 by 4, using the same sizes as the limb sides.
     */
    private int[][] bodyBack;
    private int[][] bodyBottom;
    private int[][] bodyFront;
    private int[][] bodyLeft;
    private int[][] bodyRight;
    private int[][] bodyTop;
    /**
     * The bitmap last passed to loadSkin. Setters change only the face arrays, so this bitmap
     * shows none of the edits until autoSaveSkin reloads from a freshly rendered one. getBitmap
     * never reads it.
     */
    private Bitmap bitmap;
    /**
     * Not set by createCopy, which builds a new copy on every call.
     */
    private SettingCharacter cachedCharacter;
    /**
     * Old color of the pixel most recently overwritten by any setter. It is shared by all faces
     * and read by replaceColor.
     */
    private int replacedColor;
    /**
     * Holds the object most recently returned by createCopy; each call replaces it with a new
     * object.
     */
    private SettingCharacter lastCopy;
    /**
     * Set once from the constructor's bitmap. loadSkin and getBitmap both test it for exactly 64,
     * so every later skin is read with the layout that the first bitmap's height selected.
     */
    private int heightSkin;
    /**
     * Hat faces, each 8 by 8, kept at rows 0 to 15 of the skin beside the head.
     */
    private int[][] hatBack;
    private int[][] hatBottom;
    private int[][] hatFront;
    private int[][] hatLeft;
    private int[][] hatRight;
    private int[][] hatTop;
    /**
     * Head faces, each 8 by 8, kept at columns 0 to 31 and rows 0 to 15.
     */
    private int[][] headBack;
    private int[][] headBottom;
    private int[][] headFront;
    private int[][] headLeft;
    private int[][] headRight;
    private int[][] headTop;
    /**
     * Jacket faces share the body's sizes and lie 16 rows below the body's own faces, at rows 32
     * to 47. They are read and written only at height 64.
     */
    private int[][] jacketBack;
    private int[][] jacketBottom;
    private int[][] jacketFront;
    private int[][] jacketLeft;
    private int[][] jacketRight;
    private int[][] jacketTop;
    /**
     * Second layer of the left arm, at rows 48 to 63 and columns 48 to 63; height 64 only.
     */
    private int[][] lArm2Back;
    private int[][] lArm2Bottom;
    private int[][] lArm2Front;
    private int[][] lArm2Left;
    private int[][] lArm2Right;
    private int[][] lArm2Top;
    /**
     * Left arm base, at rows 48 to 63 and columns 32 to 47; height 64 only. Top, bottom, front and
     * back are 3 columns wide when armStyle was 0 at construction and 4 otherwise.
     */
    private int[][] lArmBack;
    private int[][] lArmBottom;
    private int[][] lArmFront;
    private int[][] lArmLeft;
    private int[][] lArmRight;
    private int[][] lArmTop;
    /**
     * Second layer of the left leg, at rows 48 to 63 and columns 0 to 15; height 64 only.
     */
    private int[][] lLeg2Back;
    private int[][] lLeg2Bottom;
    private int[][] lLeg2Front;
    private int[][] lLeg2Left;
    private int[][] lLeg2Right;
    private int[][] lLeg2Top;
    /**
     * Left leg base, at rows 48 to 63 and columns 16 to 31; height 64 only.
     */
    private int[][] lLegBack;
    private int[][] lLegBottom;
    private int[][] lLegFront;
    private int[][] lLegLeft;
    private int[][] lLegRight;
    private int[][] lLegTop;
    /**
     * Second layer of the right arm, at rows 32 to 47 and columns 40 to 55; height 64 only.
     */
    private int[][] rArm2Back;
    private int[][] rArm2Bottom;
    private int[][] rArm2Front;
    private int[][] rArm2Left;
    private int[][] rArm2Right;
    private int[][] rArm2Top;
    /**
     * Right arm base, at rows 16 to 31 and columns 40 to 55, present at every height.
     */
    private int[][] rArmBack;
    private int[][] rArmBottom;
    private int[][] rArmFront;
    private int[][] rArmLeft;
    private int[][] rArmRight;
    private int[][] rArmTop;
    /**
     * Second layer of the right leg, at rows 32 to 47 and columns 0 to 15; height 64 only.
     */
    private int[][] rLeg2Back;
    private int[][] rLeg2Bottom;
    private int[][] rLeg2Front;
    private int[][] rLeg2Left;
    private int[][] rLeg2Right;
    private int[][] rLeg2Top;
    /**
     * Right leg base: top and bottom 4 by 4, the four sides 12 by 4, at rows 16 to 31 and columns
     * 0 to 15.
     */
    private int[][] rLegBack;
    private int[][] rLegBottom;
    private int[][] rLegFront;
    private int[][] rLegLeft;
    private int[][] rLegRight;
    private int[][] rLegTop;
    /**
     * Stored by loadSkin. autoSaveSkin sets it to "autosave.png", and copies from createCopy start
     * as "Player".
     */
    private String skinName;
    /**
     * 0 selects 3-column arm faces and the offsets that go with them; any other value selects 4
     * columns.
     */
    private int armStyle;

    public int getArmStyle() {
        return this.armStyle;
    }

    /**
     * Changes only the offsets that loadSkin and getBitmap pick and the style that createCopy
     * passes on. The arm arrays keep the widths chosen in the constructor.
     */
    public void setArmStyle(int armStyle) {
        this.armStyle = armStyle;
    }

    /**
     * Allocates every face, then reads the skin. The bitmap must be at least 64 pixels wide and 32
     * high, or getPixel throws for the first face that reaches past its edge.
     */
    public SettingCharacter(Bitmap bitmap, String skinName, int armStyle) {
        // Fixed here for the life of the object; loadSkin does not update it.
        this.heightSkin = bitmap.getHeight();
        // Each rows value becomes an array's first dimension and each cols value its second, so
        // rowsFront by colsFront gives 12 rows of 8 pixels.
        int rowsHatHead = 8;
        int colsHatHead = 8;
        int rowsBodyHandFoot = 4;
        int colsBodyHandFoot = 4;
        // The 4 by 3 size for arm tops and bottoms when armStyle is 0.
        int rowsBodyHand = 4;
        int colsBodyHand = 3;
        int rowsBody = 4;
        int colsBody = 8;
        // The 12 by 4 size shared by limb sides, leg fronts and backs, and the body's left and
        // right faces.
        int rowsArm = 12;
        int colsArm = 4;
        int rowsFront = 12;
        int colsFront = 8;
        // Must be set before loadSkin runs at the end, because loadSkin picks arm offsets from
        // this field, not from the parameter.
        this.armStyle = armStyle;
        this.hatTop = new int[rowsHatHead][colsHatHead];
        this.hatBottom = new int[rowsHatHead][colsHatHead];
        this.hatFront = new int[rowsHatHead][colsHatHead];
        this.hatLeft = new int[rowsHatHead][colsHatHead];
        this.hatRight = new int[rowsHatHead][colsHatHead];
        this.hatBack = new int[rowsHatHead][colsHatHead];
        this.headTop = new int[rowsHatHead][colsHatHead];
        this.headBottom = new int[rowsHatHead][colsHatHead];
        this.headFront = new int[rowsHatHead][colsHatHead];
        this.headLeft = new int[rowsHatHead][colsHatHead];
        this.headRight = new int[rowsHatHead][colsHatHead];
        this.headBack = new int[rowsHatHead][colsHatHead];
        this.rArmRight = new int[rowsArm][colsArm];
        this.rArmLeft = new int[rowsArm][colsArm];
        this.rArm2Right = new int[rowsArm][colsArm];
        this.rArm2Left = new int[rowsArm][colsArm];
        this.lArmRight = new int[rowsArm][colsArm];
        this.lArmLeft = new int[rowsArm][colsArm];
        this.lArm2Right = new int[rowsArm][colsArm];
        this.lArm2Left = new int[rowsArm][colsArm];
        // bodyLeft and bodyRight use the arm size, since the body's sides are 4 pixels deep, not
        // 8.
        this.bodyTop = new int[rowsBody][colsBody];
        this.bodyBottom = new int[rowsBody][colsBody];
        this.bodyFront = new int[rowsFront][colsFront];
        this.bodyLeft = new int[rowsArm][colsArm];
        this.bodyRight = new int[rowsArm][colsArm];
        this.bodyBack = new int[rowsFront][colsFront];
        this.jacketTop = new int[rowsBody][colsBody];
        this.jacketBottom = new int[rowsBody][colsBody];
        this.jacketFront = new int[rowsFront][colsFront];
        this.jacketLeft = new int[rowsArm][colsArm];
        this.jacketRight = new int[rowsArm][colsArm];
        this.jacketBack = new int[rowsFront][colsFront];
        // Leg tops and bottoms are 4 by 4, and every leg side is 12 by 4 in both arm styles.
        this.rLegTop = new int[rowsBodyHandFoot][colsBodyHandFoot];
        this.rLegBottom = new int[rowsBodyHandFoot][colsBodyHandFoot];
        this.rLegFront = new int[rowsArm][colsArm];
        this.rLegRight = new int[rowsArm][colsArm];
        this.rLegLeft = new int[rowsArm][colsArm];
        this.rLegBack = new int[rowsArm][colsArm];
        this.rLeg2Top = new int[rowsBodyHandFoot][colsBodyHandFoot];
        this.rLeg2Bottom = new int[rowsBodyHandFoot][colsBodyHandFoot];
        // Only the arm top, bottom, front and back depend on armStyle. For example, with armStyle
        // 0 rArmFront is 12 by 3, and with 1 it is 12 by 4.
        if (armStyle == 0) {
            this.rArmTop = new int[rowsBodyHand][colsBodyHand];
            this.rArmBottom = new int[rowsBodyHand][colsBodyHand];
            this.rArm2Top = new int[rowsBodyHand][colsBodyHand];
            this.rArm2Bottom = new int[rowsBodyHand][colsBodyHand];
            this.rArmFront = new int[rowsFront][colsBodyHand];
            this.rArmBack = new int[rowsFront][colsBodyHand];
            this.rArm2Front = new int[rowsFront][colsBodyHand];
            this.rArm2Back = new int[rowsFront][colsBodyHand];
            this.lArmFront = new int[rowsFront][colsBodyHand];
            this.lArmBack = new int[rowsFront][colsBodyHand];
            this.lArm2Front = new int[rowsFront][colsBodyHand];
            this.lArm2Back = new int[rowsFront][colsBodyHand];
            this.lArmTop = new int[rowsBodyHand][colsBodyHand];
            this.lArmBottom = new int[rowsBodyHand][colsBodyHand];
            this.lArm2Top = new int[rowsBodyHand][colsBodyHand];
            this.lArm2Bottom = new int[rowsBodyHand][colsBodyHand];
        } else {
            // Any non-zero armStyle builds 4-column arm faces.
            this.rArmTop = new int[rowsBodyHandFoot][colsBodyHandFoot];
            this.rArmBottom = new int[rowsBodyHandFoot][colsBodyHandFoot];
            this.rArm2Top = new int[rowsBodyHandFoot][colsBodyHandFoot];
            this.rArm2Bottom = new int[rowsBodyHandFoot][colsBodyHandFoot];
            this.rArmFront = new int[rowsArm][colsBodyHandFoot];
            this.rArmBack = new int[rowsArm][colsBodyHandFoot];
            this.rArm2Front = new int[rowsArm][colsBodyHandFoot];
            this.rArm2Back = new int[rowsArm][colsBodyHandFoot];
            this.lArmFront = new int[rowsArm][colsBodyHandFoot];
            this.lArmBack = new int[rowsArm][colsBodyHandFoot];
            this.lArm2Front = new int[rowsArm][colsBodyHandFoot];
            this.lArm2Back = new int[rowsArm][colsBodyHandFoot];
            this.lArmTop = new int[rowsBodyHandFoot][colsBodyHandFoot];
            this.lArmBottom = new int[rowsBodyHandFoot][colsBodyHandFoot];
            this.lArm2Top = new int[rowsBodyHandFoot][colsBodyHandFoot];
            this.lArm2Bottom = new int[rowsBodyHandFoot][colsBodyHandFoot];
        }
        // Second-layer leg sides and all left-leg faces are allocated at every height, even though
        // they are read only at height 64. Elsewhere Java leaves 0 in every cell.
        this.rLeg2Front = new int[rowsArm][colsArm];
        this.rLeg2Right = new int[rowsArm][colsArm];
        this.rLeg2Left = new int[rowsArm][colsArm];
        this.rLeg2Back = new int[rowsArm][colsArm];
        this.lLegTop = new int[rowsBodyHandFoot][colsBodyHandFoot];
        this.lLegBottom = new int[rowsBodyHandFoot][colsBodyHandFoot];
        this.lLegFront = new int[rowsArm][colsArm];
        this.lLegRight = new int[rowsArm][colsArm];
        this.lLegLeft = new int[rowsArm][colsArm];
        this.lLegBack = new int[rowsArm][colsArm];
        this.lLeg2Top = new int[rowsBodyHandFoot][colsBodyHandFoot];
        this.lLeg2Bottom = new int[rowsBodyHandFoot][colsBodyHandFoot];
        this.lLeg2Front = new int[rowsArm][colsArm];
        this.lLeg2Right = new int[rowsArm][colsArm];
        this.lLeg2Left = new int[rowsArm][colsArm];
        this.lLeg2Back = new int[rowsArm][colsArm];
        // Runs last, because readRegion writes into the arrays and would fail on any face not yet
        // allocated.
        loadSkin(bitmap, skinName);
    }

    /**
     * Fills every face from newSkin at the offsets below. getBitmap writes each face back to the
     * same place, so a skin survives a load-and-render round trip. It uses the stored heightSkin
     * and armStyle, not newSkin's height.
     */
    public void loadSkin(Bitmap newSkin, String skinName) {
        // The stored bitmap is kept only for getSkinBitmap; every read below takes pixels from
        // newSkin directly.
        this.bitmap = newSkin;
        this.skinName = skinName;
        // Example: hatFront at (40, 8) takes columns 40 to 47 and rows 8 to 15, so pixel (43, 10)
        // lands in hatFront[2][3].
        readRegion(newSkin, this.hatTop, 40, 0);
        readRegion(newSkin, this.hatBottom, 48, 0);
        readRegion(newSkin, this.hatFront, 40, 8);
        readRegion(newSkin, this.hatBack, 56, 8);
        readRegion(newSkin, this.hatLeft, 48, 8);
        readRegion(newSkin, this.hatRight, 32, 8);
        // Head faces sit in columns 0 to 31, to the left of the hat's 32 to 63.
        readRegion(newSkin, this.headTop, 8, 0);
        readRegion(newSkin, this.headBottom, 16, 0);
        readRegion(newSkin, this.headFront, 8, 8);
        readRegion(newSkin, this.headBack, 24, 8);
        readRegion(newSkin, this.headLeft, 16, 8);
        readRegion(newSkin, this.headRight, 0, 8);
        // bodyTop at (20, 16) covers columns 20 to 27 and rows 16 to 19; the 12-row faces start at
        // row 20.
        readRegion(newSkin, this.bodyTop, 20, 16);
        readRegion(newSkin, this.bodyBottom, 28, 16);
        readRegion(newSkin, this.bodyFront, 20, 20);
        readRegion(newSkin, this.bodyRight, 16, 20);
        // Top, front and right of the right arm start at the same columns in both styles; only the
        // faces to the right of the front shift.
        readRegion(newSkin, this.rArmTop, 44, 16);
        readRegion(newSkin, this.rArmFront, 44, 20);
        readRegion(newSkin, this.rArmRight, 40, 20);
        // With 3-column arms the front spans 44 to 46, so the left side starts at 47 and the back
        // at 47 + 4 = 51. With 4 columns these become 48 and 52.
        if (this.armStyle == 0) {
            readRegion(newSkin, this.rArmBack, 51, 20);
            readRegion(newSkin, this.rArmLeft, 47, 20);
            readRegion(newSkin, this.rArmBottom, 47, 16);
        } else {
            readRegion(newSkin, this.rArmBack, 52, 20);
            readRegion(newSkin, this.rArmLeft, 48, 20);
            readRegion(newSkin, this.rArmBottom, 48, 16);
        }
        // Right leg base at columns 0 to 15, rows 16 to 31, present at every height.
        readRegion(newSkin, this.rLegTop, 4, 16);
        readRegion(newSkin, this.rLegBottom, 8, 16);
        readRegion(newSkin, this.rLegFront, 4, 20);
        readRegion(newSkin, this.rLegBack, 12, 20);
        readRegion(newSkin, this.rLegRight, 0, 20);
        readRegion(newSkin, this.rLegLeft, 8, 20);
        // bodyBack at (32, 20) covers columns 32 to 39 and bodyLeft at (28, 20) covers 28 to 31.
        readRegion(newSkin, this.bodyBack, 32, 20);
        readRegion(newSkin, this.bodyLeft, 28, 20);
        // Only exactly 64 reads the lower half. A height of 32, or any other, leaves these faces
        // as allocated.
        if (this.heightSkin == 64) {
            // Second-layer right leg sits 16 rows below the base leg, at rows 32 to 47.
            readRegion(newSkin, this.rLeg2Top, 4, 32);
            readRegion(newSkin, this.rLeg2Bottom, 8, 32);
            readRegion(newSkin, this.rLeg2Right, 0, 36);
            readRegion(newSkin, this.rLeg2Front, 4, 36);
            readRegion(newSkin, this.rLeg2Left, 8, 36);
            readRegion(newSkin, this.rLeg2Back, 12, 36);
            // Jacket faces repeat the body layout 16 rows lower.
            readRegion(newSkin, this.jacketRight, 16, 36);
            readRegion(newSkin, this.jacketFront, 20, 36);
            readRegion(newSkin, this.jacketBack, 32, 36);
            readRegion(newSkin, this.jacketLeft, 28, 36);
            readRegion(newSkin, this.jacketTop, 20, 32);
            readRegion(newSkin, this.jacketBottom, 28, 32);
            // Second-layer right arm: same columns as the base arm, rows 32 to 47.
            readRegion(newSkin, this.rArm2Top, 44, 32);
            readRegion(newSkin, this.rArm2Right, 40, 36);
            readRegion(newSkin, this.rArm2Front, 44, 36);
            // One test sets the slim offsets for the right arm overlay and the left arm base and
            // overlay together; the left arm's top, right and front are read below at offsets
            // shared by both styles.
            if (this.armStyle == 0) {
                readRegion(newSkin, this.rArm2Bottom, 47, 32);
                readRegion(newSkin, this.rArm2Left, 47, 36);
                readRegion(newSkin, this.rArm2Back, 51, 36);
                readRegion(newSkin, this.lArmLeft, 39, 52);
                readRegion(newSkin, this.lArmBack, 43, 52);
                readRegion(newSkin, this.lArm2Left, 55, 52);
                readRegion(newSkin, this.lArm2Back, 59, 52);
                readRegion(newSkin, this.lArmBottom, 39, 48);
                readRegion(newSkin, this.lArm2Bottom, 55, 48);
            } else {
                readRegion(newSkin, this.rArm2Bottom, 48, 32);
                readRegion(newSkin, this.rArm2Left, 48, 36);
                readRegion(newSkin, this.rArm2Back, 52, 36);
                readRegion(newSkin, this.lArmLeft, 40, 52);
                readRegion(newSkin, this.lArmBack, 44, 52);
                readRegion(newSkin, this.lArm2Left, 56, 52);
                readRegion(newSkin, this.lArm2Back, 60, 52);
                readRegion(newSkin, this.lArmBottom, 40, 48);
                readRegion(newSkin, this.lArm2Bottom, 56, 48);
            }
            // Second-layer left leg at columns 0 to 15, rows 48 to 63.
            readRegion(newSkin, this.lLeg2Top, 4, 48);
            readRegion(newSkin, this.lLeg2Bottom, 8, 48);
            readRegion(newSkin, this.lLeg2Right, 0, 52);
            readRegion(newSkin, this.lLeg2Front, 4, 52);
            readRegion(newSkin, this.lLeg2Left, 8, 52);
            readRegion(newSkin, this.lLeg2Back, 12, 52);
            // Left leg base at columns 16 to 31, rows 48 to 63.
            readRegion(newSkin, this.lLegTop, 20, 48);
            readRegion(newSkin, this.lLegBottom, 24, 48);
            readRegion(newSkin, this.lLegRight, 16, 52);
            readRegion(newSkin, this.lLegFront, 20, 52);
            readRegion(newSkin, this.lLegLeft, 24, 52);
            readRegion(newSkin, this.lLegBack, 28, 52);
            // Left arm base at columns 32 to 47; its front starts at 36 in both styles.
            readRegion(newSkin, this.lArmTop, 36, 48);
            readRegion(newSkin, this.lArmRight, 32, 52);
            readRegion(newSkin, this.lArmFront, 36, 52);
            // Left arm overlay at columns 48 to 63; its front starts at 52 in both styles.
            readRegion(newSkin, this.lArm2Top, 52, 48);
            readRegion(newSkin, this.lArm2Right, 48, 52);
            readRegion(newSkin, this.lArm2Front, 52, 52);
        }
    }

    /**
     * Renders the faces to a new bitmap and reads them straight back. Any face the flags leave
     * out, such as the hat when hat is false, comes back holding the blank bitmap's pixels instead
     * of its earlier contents.
     */
    public void autoSaveSkin(boolean hat, boolean jacket, boolean arm, boolean leg) {
        // Debug log output only; it changes no state.
        Log.d("returnA", "okeoke");
        // Besides refreshing the stored bitmap and name, this overwrites every face that loadSkin
        // reads at this height.
        loadSkin(getBitmap(hat, jacket, arm, leg), "autosave.png");
    }

    // Copies the pixels starting at (x, y) into the region, indexed [row][column].
    private void readRegion(Bitmap b, int[][] region, int x, int y) {
        // The outer loop walks columns x to x + width - 1 and the inner loop walks rows. With a 4
        // by 3 face at (44, 16) that means 44 to 46 across and 16 to 19 down, 12 reads.
        for (int readX = x; readX < x + region[0].length; readX++) {
            int readY = y;
            while (readY < y + region.length) {
                // Subtracting the origin turns bitmap coordinates into face indices, row first.
                // getPixel throws IllegalArgumentException for a point outside the bitmap.
                region[readY - y][readX - x] = b.getPixel(readX, readY);
                readY++;
            }
        }
    }

    /**
     * Plain getter for the height captured at construction.
     */
    public int getHeightSkin() {
        return this.heightSkin;
    }

    /**
     * Mirror of readRegion: face cell [r][c] goes to bitmap pixel (x + c, y + r). The bitmap must
     * be mutable for setPixel, which holds for the one getBitmap creates.
     */
    private void writeRegion(Bitmap b, int[][] region, int x, int y) {
        for (int readX = x; readX < x + region[0].length; readX++) {
            int readY = y;
            while (readY < region.length + y) {
                // Writes the stored color as-is, including its alpha.
                b.setPixel(readX, readY, region[readY - y][readX - x]);
                readY++;
            }
        }
    }

    /**
     * Only the face arrays are compared; bitmap, skinName, heightSkin and armStyle are not. c must
     * be non-null.
     */
    public boolean isSameSkin(SettingCharacter c) {
        // The non-short-circuit & runs every comparison even after a mismatch. The result is true
        // only when all seventy-two faces match pixel for pixel. Both characters need the same arm
        // widths, since regionsEqual indexes c's faces with this object's sizes. Faces not read at
        // the loaded height are compared too, with whatever they hold.
        return regionsEqual(this.hatTop, c.hatTop) & regionsEqual(this.hatBottom, c.hatBottom) & regionsEqual(this.hatLeft, c.hatLeft) & regionsEqual(this.hatRight, c.hatRight) & regionsEqual(this.hatFront, c.hatFront) & regionsEqual(this.hatBack, c.hatBack) & regionsEqual(this.headTop, c.headTop) & regionsEqual(this.headBottom, c.headBottom) & regionsEqual(this.headLeft, c.headLeft) & regionsEqual(this.headRight, c.headRight) & regionsEqual(this.headFront, c.headFront) & regionsEqual(this.headBack, c.headBack) & regionsEqual(this.bodyTop, c.bodyTop) & regionsEqual(this.bodyBottom, c.bodyBottom) & regionsEqual(this.bodyLeft, c.bodyLeft) & regionsEqual(this.bodyRight, c.bodyRight) & regionsEqual(this.bodyFront, c.bodyFront) & regionsEqual(this.bodyBack, c.bodyBack) & regionsEqual(this.rArmTop, c.rArmTop) & regionsEqual(this.rArmBottom, c.rArmBottom) & regionsEqual(this.rArmLeft, c.rArmLeft) & regionsEqual(this.rArmRight, c.rArmRight) & regionsEqual(this.rArmFront, c.rArmFront) & regionsEqual(this.rArmBack, c.rArmBack) & regionsEqual(this.rArm2Top, c.rArm2Top) & regionsEqual(this.rArm2Bottom, c.rArm2Bottom) & regionsEqual(this.rArm2Left, c.rArm2Left) & regionsEqual(this.rArm2Right, c.rArm2Right) & regionsEqual(this.rArm2Front, c.rArm2Front) & regionsEqual(this.rArm2Back, c.rArm2Back) & regionsEqual(this.rLegTop, c.rLegTop) & regionsEqual(this.rLegBottom, c.rLegBottom) & regionsEqual(this.rLegLeft, c.rLegLeft) & regionsEqual(this.rLegRight, c.rLegRight) & regionsEqual(this.rLegFront, c.rLegFront) & regionsEqual(this.rLegBack, c.rLegBack) & regionsEqual(this.rLeg2Top, c.rLeg2Top) & regionsEqual(this.rLeg2Bottom, c.rLeg2Bottom) & regionsEqual(this.rLeg2Left, c.rLeg2Left) & regionsEqual(this.rLeg2Right, c.rLeg2Right) & regionsEqual(this.rLeg2Front, c.rLeg2Front) & regionsEqual(this.rLeg2Back, c.rLeg2Back) & regionsEqual(this.lLegTop, c.lLegTop) & regionsEqual(this.lLegBottom, c.lLegBottom) & regionsEqual(this.lLegLeft, c.lLegLeft) & regionsEqual(this.lLegRight, c.lLegRight) & regionsEqual(this.lLegFront, c.lLegFront) & regionsEqual(this.lLegBack, c.lLegBack) & regionsEqual(this.lArmTop, c.lArmTop) & regionsEqual(this.lArmBottom, c.lArmBottom) & regionsEqual(this.lArmLeft, c.lArmLeft) & regionsEqual(this.lArmRight, c.lArmRight) & regionsEqual(this.lArmFront, c.lArmFront) & regionsEqual(this.lArmBack, c.lArmBack) & regionsEqual(this.lLeg2Top, c.lLeg2Top) & regionsEqual(this.lLeg2Bottom, c.lLeg2Bottom) & regionsEqual(this.lLeg2Left, c.lLeg2Left) & regionsEqual(this.lLeg2Right, c.lLeg2Right) & regionsEqual(this.lLeg2Front, c.lLeg2Front) & regionsEqual(this.lLeg2Back, c.lLeg2Back) & regionsEqual(this.lArm2Top, c.lArm2Top) & regionsEqual(this.lArm2Bottom, c.lArm2Bottom) & regionsEqual(this.lArm2Left, c.lArm2Left) & regionsEqual(this.lArm2Right, c.lArm2Right) & regionsEqual(this.lArm2Front, c.lArm2Front) & regionsEqual(this.lArm2Back, c.lArm2Back) & regionsEqual(this.jacketTop, c.jacketTop) & regionsEqual(this.jacketBottom, c.jacketBottom) & regionsEqual(this.jacketLeft, c.jacketLeft) & regionsEqual(this.jacketRight, c.jacketRight) & regionsEqual(this.jacketFront, c.jacketFront) & regionsEqual(this.jacketBack, c.jacketBack);
    }

    // Copies all regions of this character into a character built from the current bitmap.
    public SettingCharacter createCopy() {
        // Every call builds a new, independent result, so a copy kept in the undo history is
        // never changed by a later call or by later edits. cachedCharacter is never set, so the
        // refill path below is not taken.
        try {
            if (this.cachedCharacter == null) {
                try {
                    // The copy's own bitmap is rendered with the hat and all overlays left out, so
                    // at first those faces hold the blank bitmap's pixels. The copyRegion calls
                    // after it then fill every face from this object.
                    this.lastCopy = new SettingCharacter(getBitmap(false, false, false, false), "Player", getArmStyle());
                } catch (Exception ise) {
                    // The first failure is logged and the constructor is tried once more. The
                    // copying in this block mirrors the normal path below.
                    ise.printStackTrace();
                    try {
                        // Single retry. If it also fails, lastCopy keeps its earlier
                        // value, which may be null, and the first copyRegion below then throws
                        // into the outer catch.
                        this.lastCopy = new SettingCharacter(getBitmap(false, false, false, false), "Player", getArmStyle());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Copies run over this character's face sizes. The target was built with the
                    // same getArmStyle(), so its arm faces have the same widths.
                    copyRegion(this.hatTop, this.lastCopy.hatTop);
                    copyRegion(this.hatBottom, this.lastCopy.hatBottom);
                    copyRegion(this.hatLeft, this.lastCopy.hatLeft);
                    copyRegion(this.hatRight, this.lastCopy.hatRight);
                    copyRegion(this.hatFront, this.lastCopy.hatFront);
                    copyRegion(this.hatBack, this.lastCopy.hatBack);
                    copyRegion(this.headTop, this.lastCopy.headTop);
                    copyRegion(this.headBottom, this.lastCopy.headBottom);
                    copyRegion(this.headLeft, this.lastCopy.headLeft);
                    copyRegion(this.headRight, this.lastCopy.headRight);
                    copyRegion(this.headFront, this.lastCopy.headFront);
                    copyRegion(this.headBack, this.lastCopy.headBack);
                    copyRegion(this.bodyTop, this.lastCopy.bodyTop);
                    copyRegion(this.bodyBottom, this.lastCopy.bodyBottom);
                    copyRegion(this.bodyLeft, this.lastCopy.bodyLeft);
                    copyRegion(this.bodyRight, this.lastCopy.bodyRight);
                    copyRegion(this.bodyFront, this.lastCopy.bodyFront);
                    copyRegion(this.bodyBack, this.lastCopy.bodyBack);
                    copyRegion(this.rArmTop, this.lastCopy.rArmTop);
                    copyRegion(this.rArmBottom, this.lastCopy.rArmBottom);
                    copyRegion(this.rArmLeft, this.lastCopy.rArmLeft);
                    copyRegion(this.rArmRight, this.lastCopy.rArmRight);
                    copyRegion(this.rArmFront, this.lastCopy.rArmFront);
                    copyRegion(this.rArmBack, this.lastCopy.rArmBack);
                    copyRegion(this.rLegTop, this.lastCopy.rLegTop);
                    copyRegion(this.rLegBottom, this.lastCopy.rLegBottom);
                    copyRegion(this.rLegLeft, this.lastCopy.rLegLeft);
                    copyRegion(this.rLegRight, this.lastCopy.rLegRight);
                    copyRegion(this.rLegFront, this.lastCopy.rLegFront);
                    copyRegion(this.rLegBack, this.lastCopy.rLegBack);
                    // At any height other than 64 the left limbs, overlays and jacket are skipped,
                    // so the copy keeps the arrays its constructor allocated for them.
                    if (getHeightSkin() == 64) {
                        copyRegion(this.lArmTop, this.lastCopy.lArmTop);
                        copyRegion(this.lArmBottom, this.lastCopy.lArmBottom);
                        copyRegion(this.lArmLeft, this.lastCopy.lArmLeft);
                        copyRegion(this.lArmRight, this.lastCopy.lArmRight);
                        copyRegion(this.lArmFront, this.lastCopy.lArmFront);
                        copyRegion(this.lArmBack, this.lastCopy.lArmBack);
                        copyRegion(this.lLegTop, this.lastCopy.lLegTop);
                        copyRegion(this.lLegBottom, this.lastCopy.lLegBottom);
                        copyRegion(this.lLegLeft, this.lastCopy.lLegLeft);
                        copyRegion(this.lLegRight, this.lastCopy.lLegRight);
                        copyRegion(this.lLegFront, this.lastCopy.lLegFront);
                        copyRegion(this.lLegBack, this.lastCopy.lLegBack);
                        copyRegion(this.lArm2Top, this.lastCopy.lArm2Top);
                        copyRegion(this.lArm2Bottom, this.lastCopy.lArm2Bottom);
                        copyRegion(this.lArm2Left, this.lastCopy.lArm2Left);
                        copyRegion(this.lArm2Right, this.lastCopy.lArm2Right);
                        copyRegion(this.lArm2Front, this.lastCopy.lArm2Front);
                        copyRegion(this.lArm2Back, this.lastCopy.lArm2Back);
                        copyRegion(this.lLeg2Top, this.lastCopy.lLeg2Top);
                        copyRegion(this.lLeg2Bottom, this.lastCopy.lLeg2Bottom);
                        copyRegion(this.lLeg2Left, this.lastCopy.lLeg2Left);
                        copyRegion(this.lLeg2Right, this.lastCopy.lLeg2Right);
                        copyRegion(this.lLeg2Front, this.lastCopy.lLeg2Front);
                        copyRegion(this.lLeg2Back, this.lastCopy.lLeg2Back);
                        copyRegion(this.rArm2Top, this.lastCopy.rArm2Top);
                        copyRegion(this.rArm2Bottom, this.lastCopy.rArm2Bottom);
                        copyRegion(this.rArm2Left, this.lastCopy.rArm2Left);
                        copyRegion(this.rArm2Right, this.lastCopy.rArm2Right);
                        copyRegion(this.rArm2Front, this.lastCopy.rArm2Front);
                        copyRegion(this.rArm2Back, this.lastCopy.rArm2Back);
                        copyRegion(this.rLeg2Top, this.lastCopy.rLeg2Top);
                        copyRegion(this.rLeg2Bottom, this.lastCopy.rLeg2Bottom);
                        copyRegion(this.rLeg2Left, this.lastCopy.rLeg2Left);
                        copyRegion(this.rLeg2Right, this.lastCopy.rLeg2Right);
                        copyRegion(this.rLeg2Front, this.lastCopy.rLeg2Front);
                        copyRegion(this.rLeg2Back, this.lastCopy.rLeg2Back);
                        copyRegion(this.jacketTop, this.lastCopy.jacketTop);
                        copyRegion(this.jacketBottom, this.lastCopy.jacketBottom);
                        copyRegion(this.jacketLeft, this.lastCopy.jacketLeft);
                        copyRegion(this.jacketRight, this.lastCopy.jacketRight);
                        copyRegion(this.jacketFront, this.lastCopy.jacketFront);
                        copyRegion(this.jacketBack, this.lastCopy.jacketBack);
                    }
                    // The retry path returns here without reaching the normal-path copies below.
                    return this.lastCopy;
                }
                // Normal path: each copyRegion writes values into arrays the new object allocated
                // itself, so the copy shares no face array with this object.
                copyRegion(this.hatTop, this.lastCopy.hatTop);
                copyRegion(this.hatBottom, this.lastCopy.hatBottom);
                copyRegion(this.hatLeft, this.lastCopy.hatLeft);
                copyRegion(this.hatRight, this.lastCopy.hatRight);
                copyRegion(this.hatFront, this.lastCopy.hatFront);
                copyRegion(this.hatBack, this.lastCopy.hatBack);
                copyRegion(this.headTop, this.lastCopy.headTop);
                copyRegion(this.headBottom, this.lastCopy.headBottom);
                copyRegion(this.headLeft, this.lastCopy.headLeft);
                copyRegion(this.headRight, this.lastCopy.headRight);
                copyRegion(this.headFront, this.lastCopy.headFront);
                copyRegion(this.headBack, this.lastCopy.headBack);
                copyRegion(this.bodyTop, this.lastCopy.bodyTop);
                copyRegion(this.bodyBottom, this.lastCopy.bodyBottom);
                copyRegion(this.bodyLeft, this.lastCopy.bodyLeft);
                copyRegion(this.bodyRight, this.lastCopy.bodyRight);
                copyRegion(this.bodyFront, this.lastCopy.bodyFront);
                copyRegion(this.bodyBack, this.lastCopy.bodyBack);
                copyRegion(this.rArmTop, this.lastCopy.rArmTop);
                copyRegion(this.rArmBottom, this.lastCopy.rArmBottom);
                copyRegion(this.rArmLeft, this.lastCopy.rArmLeft);
                copyRegion(this.rArmRight, this.lastCopy.rArmRight);
                copyRegion(this.rArmFront, this.lastCopy.rArmFront);
                copyRegion(this.rArmBack, this.lastCopy.rArmBack);
                copyRegion(this.rLegTop, this.lastCopy.rLegTop);
                copyRegion(this.rLegBottom, this.lastCopy.rLegBottom);
                copyRegion(this.rLegLeft, this.lastCopy.rLegLeft);
                copyRegion(this.rLegRight, this.lastCopy.rLegRight);
                copyRegion(this.rLegFront, this.lastCopy.rLegFront);
                copyRegion(this.rLegBack, this.lastCopy.rLegBack);
                // Same height test as the constructor uses, so the copy skips exactly the faces
                // its own loadSkin skipped.
                if (getHeightSkin() == 64) {
                    copyRegion(this.lArmTop, this.lastCopy.lArmTop);
                    copyRegion(this.lArmBottom, this.lastCopy.lArmBottom);
                    copyRegion(this.lArmLeft, this.lastCopy.lArmLeft);
                    copyRegion(this.lArmRight, this.lastCopy.lArmRight);
                    copyRegion(this.lArmFront, this.lastCopy.lArmFront);
                    copyRegion(this.lArmBack, this.lastCopy.lArmBack);
                    copyRegion(this.lLegTop, this.lastCopy.lLegTop);
                    copyRegion(this.lLegBottom, this.lastCopy.lLegBottom);
                    copyRegion(this.lLegLeft, this.lastCopy.lLegLeft);
                    copyRegion(this.lLegRight, this.lastCopy.lLegRight);
                    copyRegion(this.lLegFront, this.lastCopy.lLegFront);
                    copyRegion(this.lLegBack, this.lastCopy.lLegBack);
                    copyRegion(this.lArm2Top, this.lastCopy.lArm2Top);
                    copyRegion(this.lArm2Bottom, this.lastCopy.lArm2Bottom);
                    copyRegion(this.lArm2Left, this.lastCopy.lArm2Left);
                    copyRegion(this.lArm2Right, this.lastCopy.lArm2Right);
                    copyRegion(this.lArm2Front, this.lastCopy.lArm2Front);
                    copyRegion(this.lArm2Back, this.lastCopy.lArm2Back);
                    copyRegion(this.lLeg2Top, this.lastCopy.lLeg2Top);
                    copyRegion(this.lLeg2Bottom, this.lastCopy.lLeg2Bottom);
                    copyRegion(this.lLeg2Left, this.lastCopy.lLeg2Left);
                    copyRegion(this.lLeg2Right, this.lastCopy.lLeg2Right);
                    copyRegion(this.lLeg2Front, this.lastCopy.lLeg2Front);
                    copyRegion(this.lLeg2Back, this.lastCopy.lLeg2Back);
                    copyRegion(this.rArm2Top, this.lastCopy.rArm2Top);
                    copyRegion(this.rArm2Bottom, this.lastCopy.rArm2Bottom);
                    copyRegion(this.rArm2Left, this.lastCopy.rArm2Left);
                    copyRegion(this.rArm2Right, this.lastCopy.rArm2Right);
                    copyRegion(this.rArm2Front, this.lastCopy.rArm2Front);
                    copyRegion(this.rArm2Back, this.lastCopy.rArm2Back);
                    copyRegion(this.rLeg2Top, this.lastCopy.rLeg2Top);
                    copyRegion(this.rLeg2Bottom, this.lastCopy.rLeg2Bottom);
                    copyRegion(this.rLeg2Left, this.lastCopy.rLeg2Left);
                    copyRegion(this.rLeg2Right, this.lastCopy.rLeg2Right);
                    copyRegion(this.rLeg2Front, this.lastCopy.rLeg2Front);
                    copyRegion(this.rLeg2Back, this.lastCopy.rLeg2Back);
                    copyRegion(this.jacketTop, this.lastCopy.jacketTop);
                    copyRegion(this.jacketBottom, this.lastCopy.jacketBottom);
                    copyRegion(this.jacketLeft, this.lastCopy.jacketLeft);
                    copyRegion(this.jacketRight, this.lastCopy.jacketRight);
                    copyRegion(this.jacketFront, this.lastCopy.jacketFront);
                    copyRegion(this.jacketBack, this.lastCopy.jacketBack);
                }
                // The normal path always leaves here when cachedCharacter is null.
                return this.lastCopy;
            }
            // Reached only when cachedCharacter is non-null. Control then falls past the catch to
            // the copies at the end, which write straight into that cached object.
            this.lastCopy = this.cachedCharacter;
        } catch (Exception ise2) {
            ise2.printStackTrace();
            // Builds from a fresh render, exactly as the normal path does.
            this.lastCopy = new SettingCharacter(getBitmap(false, false, false, false), "Player", getArmStyle());
            copyRegion(this.hatTop, this.lastCopy.hatTop);
            copyRegion(this.hatBottom, this.lastCopy.hatBottom);
            copyRegion(this.hatLeft, this.lastCopy.hatLeft);
            copyRegion(this.hatRight, this.lastCopy.hatRight);
            copyRegion(this.hatFront, this.lastCopy.hatFront);
            copyRegion(this.hatBack, this.lastCopy.hatBack);
            copyRegion(this.headTop, this.lastCopy.headTop);
            copyRegion(this.headBottom, this.lastCopy.headBottom);
            copyRegion(this.headLeft, this.lastCopy.headLeft);
            copyRegion(this.headRight, this.lastCopy.headRight);
            copyRegion(this.headFront, this.lastCopy.headFront);
            copyRegion(this.headBack, this.lastCopy.headBack);
            copyRegion(this.bodyTop, this.lastCopy.bodyTop);
            copyRegion(this.bodyBottom, this.lastCopy.bodyBottom);
            copyRegion(this.bodyLeft, this.lastCopy.bodyLeft);
            copyRegion(this.bodyRight, this.lastCopy.bodyRight);
            copyRegion(this.bodyFront, this.lastCopy.bodyFront);
            copyRegion(this.bodyBack, this.lastCopy.bodyBack);
            copyRegion(this.rArmTop, this.lastCopy.rArmTop);
            copyRegion(this.rArmBottom, this.lastCopy.rArmBottom);
            copyRegion(this.rArmLeft, this.lastCopy.rArmLeft);
            copyRegion(this.rArmRight, this.lastCopy.rArmRight);
            copyRegion(this.rArmFront, this.lastCopy.rArmFront);
            copyRegion(this.rArmBack, this.lastCopy.rArmBack);
            copyRegion(this.rLegTop, this.lastCopy.rLegTop);
            copyRegion(this.rLegBottom, this.lastCopy.rLegBottom);
            copyRegion(this.rLegLeft, this.lastCopy.rLegLeft);
            copyRegion(this.rLegRight, this.lastCopy.rLegRight);
            copyRegion(this.rLegFront, this.lastCopy.rLegFront);
            copyRegion(this.rLegBack, this.lastCopy.rLegBack);
            // Same height rule as the other copy paths.
            if (getHeightSkin() == 64) {
                copyRegion(this.lArmTop, this.lastCopy.lArmTop);
                copyRegion(this.lArmBottom, this.lastCopy.lArmBottom);
                copyRegion(this.lArmLeft, this.lastCopy.lArmLeft);
                copyRegion(this.lArmRight, this.lastCopy.lArmRight);
                copyRegion(this.lArmFront, this.lastCopy.lArmFront);
                copyRegion(this.lArmBack, this.lastCopy.lArmBack);
                copyRegion(this.lLegTop, this.lastCopy.lLegTop);
                copyRegion(this.lLegBottom, this.lastCopy.lLegBottom);
                copyRegion(this.lLegLeft, this.lastCopy.lLegLeft);
                copyRegion(this.lLegRight, this.lastCopy.lLegRight);
                copyRegion(this.lLegFront, this.lastCopy.lLegFront);
                copyRegion(this.lLegBack, this.lastCopy.lLegBack);
                copyRegion(this.lArm2Top, this.lastCopy.lArm2Top);
                copyRegion(this.lArm2Bottom, this.lastCopy.lArm2Bottom);
                copyRegion(this.lArm2Left, this.lastCopy.lArm2Left);
                copyRegion(this.lArm2Right, this.lastCopy.lArm2Right);
                copyRegion(this.lArm2Front, this.lastCopy.lArm2Front);
                copyRegion(this.lArm2Back, this.lastCopy.lArm2Back);
                copyRegion(this.lLeg2Top, this.lastCopy.lLeg2Top);
                copyRegion(this.lLeg2Bottom, this.lastCopy.lLeg2Bottom);
                copyRegion(this.lLeg2Left, this.lastCopy.lLeg2Left);
                copyRegion(this.lLeg2Right, this.lastCopy.lLeg2Right);
                copyRegion(this.lLeg2Front, this.lastCopy.lLeg2Front);
                copyRegion(this.lLeg2Back, this.lastCopy.lLeg2Back);
                copyRegion(this.rArm2Top, this.lastCopy.rArm2Top);
                copyRegion(this.rArm2Bottom, this.lastCopy.rArm2Bottom);
                copyRegion(this.rArm2Left, this.lastCopy.rArm2Left);
                copyRegion(this.rArm2Right, this.lastCopy.rArm2Right);
                copyRegion(this.rArm2Front, this.lastCopy.rArm2Front);
                copyRegion(this.rArm2Back, this.lastCopy.rArm2Back);
                copyRegion(this.rLeg2Top, this.lastCopy.rLeg2Top);
                copyRegion(this.rLeg2Bottom, this.lastCopy.rLeg2Bottom);
                copyRegion(this.rLeg2Left, this.lastCopy.rLeg2Left);
                copyRegion(this.rLeg2Right, this.lastCopy.rLeg2Right);
                copyRegion(this.rLeg2Front, this.lastCopy.rLeg2Front);
                copyRegion(this.rLeg2Back, this.lastCopy.rLeg2Back);
                copyRegion(this.jacketTop, this.lastCopy.jacketTop);
                copyRegion(this.jacketBottom, this.lastCopy.jacketBottom);
                copyRegion(this.jacketLeft, this.lastCopy.jacketLeft);
                copyRegion(this.jacketRight, this.lastCopy.jacketRight);
                copyRegion(this.jacketFront, this.lastCopy.jacketFront);
                copyRegion(this.jacketBack, this.lastCopy.jacketBack);
            }
            // Returns the object built in this catch block.
            return this.lastCopy;
        }
        // Runs only after lastCopy has been set to cachedCharacter, copying this object's faces
        // into it.
        copyRegion(this.hatTop, this.lastCopy.hatTop);
        copyRegion(this.hatBottom, this.lastCopy.hatBottom);
        copyRegion(this.hatLeft, this.lastCopy.hatLeft);
        copyRegion(this.hatRight, this.lastCopy.hatRight);
        copyRegion(this.hatFront, this.lastCopy.hatFront);
        copyRegion(this.hatBack, this.lastCopy.hatBack);
        copyRegion(this.headTop, this.lastCopy.headTop);
        copyRegion(this.headBottom, this.lastCopy.headBottom);
        copyRegion(this.headLeft, this.lastCopy.headLeft);
        copyRegion(this.headRight, this.lastCopy.headRight);
        copyRegion(this.headFront, this.lastCopy.headFront);
        copyRegion(this.headBack, this.lastCopy.headBack);
        copyRegion(this.bodyTop, this.lastCopy.bodyTop);
        copyRegion(this.bodyBottom, this.lastCopy.bodyBottom);
        copyRegion(this.bodyLeft, this.lastCopy.bodyLeft);
        copyRegion(this.bodyRight, this.lastCopy.bodyRight);
        copyRegion(this.bodyFront, this.lastCopy.bodyFront);
        copyRegion(this.bodyBack, this.lastCopy.bodyBack);
        copyRegion(this.rArmTop, this.lastCopy.rArmTop);
        copyRegion(this.rArmBottom, this.lastCopy.rArmBottom);
        copyRegion(this.rArmLeft, this.lastCopy.rArmLeft);
        copyRegion(this.rArmRight, this.lastCopy.rArmRight);
        copyRegion(this.rArmFront, this.lastCopy.rArmFront);
        copyRegion(this.rArmBack, this.lastCopy.rArmBack);
        copyRegion(this.rLegTop, this.lastCopy.rLegTop);
        copyRegion(this.rLegBottom, this.lastCopy.rLegBottom);
        copyRegion(this.rLegLeft, this.lastCopy.rLegLeft);
        copyRegion(this.rLegRight, this.lastCopy.rLegRight);
        copyRegion(this.rLegFront, this.lastCopy.rLegFront);
        copyRegion(this.rLegBack, this.lastCopy.rLegBack);
        if (getHeightSkin() == 64) {
            copyRegion(this.lArmTop, this.lastCopy.lArmTop);
            copyRegion(this.lArmBottom, this.lastCopy.lArmBottom);
            copyRegion(this.lArmLeft, this.lastCopy.lArmLeft);
            copyRegion(this.lArmRight, this.lastCopy.lArmRight);
            copyRegion(this.lArmFront, this.lastCopy.lArmFront);
            copyRegion(this.lArmBack, this.lastCopy.lArmBack);
            copyRegion(this.lLegTop, this.lastCopy.lLegTop);
            copyRegion(this.lLegBottom, this.lastCopy.lLegBottom);
            copyRegion(this.lLegLeft, this.lastCopy.lLegLeft);
            copyRegion(this.lLegRight, this.lastCopy.lLegRight);
            copyRegion(this.lLegFront, this.lastCopy.lLegFront);
            copyRegion(this.lLegBack, this.lastCopy.lLegBack);
            copyRegion(this.lArm2Top, this.lastCopy.lArm2Top);
            copyRegion(this.lArm2Bottom, this.lastCopy.lArm2Bottom);
            copyRegion(this.lArm2Left, this.lastCopy.lArm2Left);
            copyRegion(this.lArm2Right, this.lastCopy.lArm2Right);
            copyRegion(this.lArm2Front, this.lastCopy.lArm2Front);
            copyRegion(this.lArm2Back, this.lastCopy.lArm2Back);
            copyRegion(this.lLeg2Top, this.lastCopy.lLeg2Top);
            copyRegion(this.lLeg2Bottom, this.lastCopy.lLeg2Bottom);
            copyRegion(this.lLeg2Left, this.lastCopy.lLeg2Left);
            copyRegion(this.lLeg2Right, this.lastCopy.lLeg2Right);
            copyRegion(this.lLeg2Front, this.lastCopy.lLeg2Front);
            copyRegion(this.lLeg2Back, this.lastCopy.lLeg2Back);
            copyRegion(this.rArm2Top, this.lastCopy.rArm2Top);
            copyRegion(this.rArm2Bottom, this.lastCopy.rArm2Bottom);
            copyRegion(this.rArm2Left, this.lastCopy.rArm2Left);
            copyRegion(this.rArm2Right, this.lastCopy.rArm2Right);
            copyRegion(this.rArm2Front, this.lastCopy.rArm2Front);
            copyRegion(this.rArm2Back, this.lastCopy.rArm2Back);
            copyRegion(this.rLeg2Top, this.lastCopy.rLeg2Top);
            copyRegion(this.rLeg2Bottom, this.lastCopy.rLeg2Bottom);
            copyRegion(this.rLeg2Left, this.lastCopy.rLeg2Left);
            copyRegion(this.rLeg2Right, this.lastCopy.rLeg2Right);
            copyRegion(this.rLeg2Front, this.lastCopy.rLeg2Front);
            copyRegion(this.rLeg2Back, this.lastCopy.rLeg2Back);
            copyRegion(this.jacketTop, this.lastCopy.jacketTop);
            copyRegion(this.jacketBottom, this.lastCopy.jacketBottom);
            copyRegion(this.jacketLeft, this.lastCopy.jacketLeft);
            copyRegion(this.jacketRight, this.lastCopy.jacketRight);
            copyRegion(this.jacketFront, this.lastCopy.jacketFront);
            copyRegion(this.jacketBack, this.lastCopy.jacketBack);
        }
        // Returns the cached object itself, now holding this object's pixels.
        return this.lastCopy;
    }

    /**
     * Copies cell by cell using source's size. target must be at least as large in both
     * dimensions, and any cells beyond that are left untouched.
     */
    private void copyRegion(int[][] source, int[][] target) {
        for (int i = 0; i < source.length; i++) {
            for (int j = 0; j < source[0].length; j++) {
                target[i][j] = source[i][j];
            }
        }
    }

    private boolean regionsEqual(int[][] region, int[][] other) {
        // Sizes come from region. other must be at least as large or indexing throws, and any
        // extra rows or columns in other are ignored. The method returns false at the
        // first differing pixel.
        int i = 0;
        while (i < region.length) {
            int j = 0;
            // Every row has the same length as row 0, since the constructor builds only
            // rectangular faces.
            while (j < region[0].length) {
                if (region[i][j] == other[i][j]) {
                    j++;
                } else {
                    return false;
                }
            }
            i++;
        }
        return true;
    }

    // Replaces every pixel that has the previously picked color.
    private void replaceColor(int[][] region, int color) {
        // The match covers the whole face, not only pixels connected to the edited one. The edited
        // pixel already holds color, so it is unaffected. If color equals replacedColor the pass
        // changes nothing. replacedColor is shared by all faces and holds whatever the most recent
        // setter saved, so this must run straight after that setter's save.
        for (int[] row : region) {
            // Rows come from the for-each and the column count from row 0. Example: with
            // replacedColor A and color C, a row [C, B, A] becomes [C, B, C].
            for (int i = 0; i < region[0].length; i++) {
                // An exact int comparison, so two colors that differ only in alpha do not match.
                if (row[i] == this.replacedColor) {
                    row[i] = color;
                }
            }
        }
    }

    /**
     * Order matters: the old pixel is saved into replacedColor before it is overwritten, because
     * replaceColor matches against it. Swapping the two lines would make the bucket match the new
     * color. x selects the row and y the column, so on this 8 by 8 face both run 0..7. An index
     * outside the face throws before either field changes and is dropped silently, leaving the
     * face and replacedColor as they were.
     */
    public void setHatTop(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.hatTop[x][y];
            this.hatTop[x][y] = color;
            if (bucket) {
                replaceColor(this.hatTop, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Same pattern as setHatTop on the 8 by 8 head top, which sits at columns 8 to 15, rows 0 to 7
     * of the skin. A negative index is caught too, since the array exception extends
     * IndexOutOfBoundsException.
     */
    void setHeadTop(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.headTop[x][y];
            this.headTop[x][y] = color;
            if (bucket) {
                replaceColor(this.headTop, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Writes through a returned array skip replacedColor, so a bucket fill afterwards matches the
     * last setter's saved pixel.
     */
    int[][] getHeadTop() {
        return this.headTop;
    }

    /**
     * The face is 4 rows by 3 columns when built with armStyle 0, so y = 3 is then caught and
     * ignored; otherwise it is 4 by 4. It sits at columns 44 onward, rows 16 to 19.
     */
    void setRArmTop(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rArmTop[x][y];
            this.rArmTop[x][y] = color;
            if (bucket) {
                replaceColor(this.rArmTop, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Same sizes as the base arm top, at rows 32 to 35. It reaches a rendered bitmap only at
     * height 64 with arm set.
     */
    void setRArm2Top(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rArm2Top[x][y];
            this.rArm2Top[x][y] = color;
            if (bucket) {
                replaceColor(this.rArm2Top, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Left arm top at columns 36 onward, rows 48 to 51. At any height but 64 loadSkin never reads
     * it and getBitmap never writes it, so edits stay in the array alone.
     */
    void setLArmTop(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lArmTop[x][y];
            this.lArmTop[x][y] = color;
            if (bucket) {
                replaceColor(this.lArmTop, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Left arm overlay top at columns 52 onward, rows 48 to 51; height 64 with arm set.
     */
    void setLArm2Top(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lArm2Top[x][y];
            this.lArm2Top[x][y] = color;
            if (bucket) {
                replaceColor(this.lArm2Top, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Returns the live array, not a copy, so writes through it change this character directly.
     */
    int[][] getRArmTop() {
        return this.rArmTop;
    }

    int[][] getRArm2Top() {
        return this.rArm2Top;
    }

    int[][] getLArmTop() {
        return this.lArmTop;
    }

    int[][] getLArm2Top() {
        return this.lArm2Top;
    }

    /**
     * 4 by 4 face at columns 4 to 7, rows 16 to 19; x and y both run 0 to 3.
     */
    void setRLegTop(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rLegTop[x][y];
            this.rLegTop[x][y] = color;
            if (bucket) {
                replaceColor(this.rLegTop, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 4 by 4 overlay at columns 4 to 7, rows 32 to 35; it reaches getBitmap output only at height
     * 64 with leg set.
     */
    void setRLeg2Top(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rLeg2Top[x][y];
            this.rLeg2Top[x][y] = color;
            if (bucket) {
                replaceColor(this.rLeg2Top, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 4 by 4 face at columns 20 to 23, rows 48 to 51; height 64 only.
     */
    void setLLegTop(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lLegTop[x][y];
            this.lLegTop[x][y] = color;
            if (bucket) {
                replaceColor(this.lLegTop, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 4 by 4 overlay at columns 4 to 7, rows 48 to 51; height 64 with leg set.
     */
    void setLLeg2Top(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lLeg2Top[x][y];
            this.lLeg2Top[x][y] = color;
            if (bucket) {
                replaceColor(this.lLeg2Top, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Live array, 4 by 4 at every height.
     */
    int[][] getRLegTop() {
        return this.rLegTop;
    }

    int[][] getRLeg2Top() {
        return this.rLeg2Top;
    }

    int[][] getLLegTop() {
        return this.lLegTop;
    }

    int[][] getLLeg2Top() {
        return this.lLeg2Top;
    }

    /**
     * 8 by 8 hat bottom at columns 48 to 55, rows 0 to 7; rendered only when getBitmap's hat flag
     * is set.
     */
    public void setHatBottom(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.hatBottom[x][y];
            this.hatBottom[x][y] = color;
            if (bucket) {
                replaceColor(this.hatBottom, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 8 by 8 head bottom at columns 16 to 23, rows 0 to 7.
     */
    public void setHeadBottom(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.headBottom[x][y];
            this.headBottom[x][y] = color;
            if (bucket) {
                replaceColor(this.headBottom, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getHeadBottom() {
        return this.headBottom;
    }

    /**
     * 4 rows by 3 or 4 columns, at columns 47 to 49 for armStyle 0 or 48 to 51 otherwise, rows 16
     * to 19.
     */
    void setRArmBottom(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rArmBottom[x][y];
            this.rArmBottom[x][y] = color;
            if (bucket) {
                replaceColor(this.rArmBottom, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Overlay bottom at rows 32 to 35, starting at column 47 or 48 by armStyle.
     */
    void setRArm2Bottom(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rArm2Bottom[x][y];
            this.rArm2Bottom[x][y] = color;
            if (bucket) {
                replaceColor(this.rArm2Bottom, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Left arm bottom at rows 48 to 51, starting at column 39 or 40 by armStyle.
     */
    void setLArmBottom(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lArmBottom[x][y];
            this.lArmBottom[x][y] = color;
            if (bucket) {
                replaceColor(this.lArmBottom, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Left arm overlay bottom at rows 48 to 51, starting at column 55 or 56 by armStyle.
     */
    void setLArm2Bottom(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lArm2Bottom[x][y];
            this.lArm2Bottom[x][y] = color;
            if (bucket) {
                replaceColor(this.lArm2Bottom, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Live array; its column count, 3 or 4, tells which arm style the object was built with.
     */
    int[][] getRArmBottom() {
        return this.rArmBottom;
    }

    int[][] getRArm2Bottom() {
        return this.rArm2Bottom;
    }

    int[][] getLArmBottom() {
        return this.lArmBottom;
    }

    int[][] getLArm2Bottom() {
        return this.lArm2Bottom;
    }

    /**
     * 4 by 4 face at columns 8 to 11, rows 16 to 19.
     */
    void setRLegBottom(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rLegBottom[x][y];
            this.rLegBottom[x][y] = color;
            if (bucket) {
                replaceColor(this.rLegBottom, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Overlay at columns 8 to 11, rows 32 to 35.
     */
    void setRLeg2Bottom(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rLeg2Bottom[x][y];
            this.rLeg2Bottom[x][y] = color;
            if (bucket) {
                replaceColor(this.rLeg2Bottom, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Face at columns 24 to 27, rows 48 to 51.
     */
    void setLLegBottom(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lLegBottom[x][y];
            this.lLegBottom[x][y] = color;
            if (bucket) {
                replaceColor(this.lLegBottom, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Overlay at columns 8 to 11, rows 48 to 51.
     */
    void setLLeg2Bottom(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lLeg2Bottom[x][y];
            this.lLeg2Bottom[x][y] = color;
            if (bucket) {
                replaceColor(this.lLeg2Bottom, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getRLegBottom() {
        return this.rLegBottom;
    }

    int[][] getRLeg2Bottom() {
        return this.rLeg2Bottom;
    }

    int[][] getLLegBottom() {
        return this.lLegBottom;
    }

    int[][] getLLeg2Bottom() {
        return this.lLeg2Bottom;
    }

    /**
     * 8 by 8 hat front at columns 40 to 47, rows 8 to 15.
     */
    void setHatFront(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.hatFront[x][y];
            this.hatFront[x][y] = color;
            if (bucket) {
                replaceColor(this.hatFront, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 8 by 8 head front at columns 8 to 15, rows 8 to 15.
     */
    void setHeadFront(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.headFront[x][y];
            this.headFront[x][y] = color;
            if (bucket) {
                replaceColor(this.headFront, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getHeadFront() {
        return this.headFront;
    }

    /**
     * 12 rows by 8 columns, so x runs 0 to 11 and y 0 to 7. It sits at columns 20 to 27, rows 20
     * to 31.
     */
    void setBodyFront(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.bodyFront[x][y];
            this.bodyFront[x][y] = color;
            if (bucket) {
                replaceColor(this.bodyFront, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Same 12 by 8 size as the body front, at rows 36 to 47; rendered only at height 64 with
     * jacket set.
     */
    void setJacketFront(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.jacketFront[x][y];
            this.jacketFront[x][y] = color;
            if (bucket) {
                replaceColor(this.jacketFront, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Live 12 by 8 array.
     */
    int[][] getBodyFront() {
        return this.bodyFront;
    }

    int[][] getJacketFront() {
        return this.jacketFront;
    }

    /**
     * 12 rows by 4 columns at columns 4 to 7, rows 20 to 31.
     */
    void setRLegFront(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rLegFront[x][y];
            this.rLegFront[x][y] = color;
            if (bucket) {
                replaceColor(this.rLegFront, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 4 overlay at columns 4 to 7, rows 36 to 47.
     */
    void setRLeg2Front(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rLeg2Front[x][y];
            this.rLeg2Front[x][y] = color;
            if (bucket) {
                replaceColor(this.rLeg2Front, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 4 face at columns 20 to 23, rows 52 to 63.
     */
    void setLLegFront(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lLegFront[x][y];
            this.lLegFront[x][y] = color;
            if (bucket) {
                replaceColor(this.lLegFront, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 4 overlay at columns 4 to 7, rows 52 to 63.
     */
    void setLLeg2Front(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lLeg2Front[x][y];
            this.lLeg2Front[x][y] = color;
            if (bucket) {
                replaceColor(this.lLeg2Front, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getRLegFront() {
        return this.rLegFront;
    }

    int[][] getRLeg2Front() {
        return this.rLeg2Front;
    }

    int[][] getLLegFront() {
        return this.lLegFront;
    }

    int[][] getLLeg2Front() {
        return this.lLeg2Front;
    }

    /**
     * 12 rows by 3 columns for armStyle 0, else 12 by 4, at columns 44 onward, rows 20 to 31.
     */
    void setRArmFront(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rArmFront[x][y];
            this.rArmFront[x][y] = color;
            if (bucket) {
                replaceColor(this.rArmFront, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Same size rule, at rows 36 to 47.
     */
    void setRArm2Front(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rArm2Front[x][y];
            this.rArm2Front[x][y] = color;
            if (bucket) {
                replaceColor(this.rArm2Front, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getRArmFront() {
        return this.rArmFront;
    }

    int[][] getRArm2Front() {
        return this.rArm2Front;
    }

    /**
     * Left arm front, 12 by 3 or 12 by 4, at columns 36 onward, rows 52 to 63.
     */
    void setLArmFront(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lArmFront[x][y];
            this.lArmFront[x][y] = color;
            if (bucket) {
                replaceColor(this.lArmFront, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Left arm overlay front at columns 52 onward, rows 52 to 63; one offset serves both styles.
     */
    void setLArm2Front(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lArm2Front[x][y];
            this.lArm2Front[x][y] = color;
            if (bucket) {
                replaceColor(this.lArm2Front, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getLArmFront() {
        return this.lArmFront;
    }

    int[][] getLArm2Front() {
        return this.lArm2Front;
    }

    /**
     * 8 by 8 hat back at columns 56 to 63, rows 8 to 15.
     */
    void setHatBack(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.hatBack[x][y];
            this.hatBack[x][y] = color;
            if (bucket) {
                replaceColor(this.hatBack, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 8 by 8 head back at columns 24 to 31, rows 8 to 15.
     */
    public void setHeadBack(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.headBack[x][y];
            this.headBack[x][y] = color;
            if (bucket) {
                replaceColor(this.headBack, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getHeadBack() {
        return this.headBack;
    }

    /**
     * 12 by 8 face at columns 32 to 39, rows 20 to 31.
     */
    void setBodyBack(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.bodyBack[x][y];
            this.bodyBack[x][y] = color;
            if (bucket) {
                replaceColor(this.bodyBack, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 8 jacket back at columns 32 to 39, rows 36 to 47.
     */
    void setJacketBack(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.jacketBack[x][y];
            this.jacketBack[x][y] = color;
            if (bucket) {
                replaceColor(this.jacketBack, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getBodyBack() {
        return this.bodyBack;
    }

    int[][] getJacketBack() {
        return this.jacketBack;
    }

    /**
     * 12 by 4 face at columns 12 to 15, rows 20 to 31.
     */
    void setRLegBack(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rLegBack[x][y];
            this.rLegBack[x][y] = color;
            if (bucket) {
                replaceColor(this.rLegBack, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Overlay at columns 12 to 15, rows 36 to 47.
     */
    void setRLeg2Back(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rLeg2Back[x][y];
            this.rLeg2Back[x][y] = color;
            if (bucket) {
                replaceColor(this.rLeg2Back, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Face at columns 28 to 31, rows 52 to 63.
     */
    void setLLegBack(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lLegBack[x][y];
            this.lLegBack[x][y] = color;
            if (bucket) {
                replaceColor(this.lLegBack, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Overlay at columns 12 to 15, rows 52 to 63.
     */
    void setLLeg2Back(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lLeg2Back[x][y];
            this.lLeg2Back[x][y] = color;
            if (bucket) {
                replaceColor(this.lLeg2Back, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getRLegBack() {
        return this.rLegBack;
    }

    int[][] getRLeg2Back() {
        return this.rLeg2Back;
    }

    int[][] getLLegBack() {
        return this.lLegBack;
    }

    int[][] getLLeg2Back() {
        return this.lLeg2Back;
    }

    /**
     * 12 rows by 3 or 4 columns, at columns 51 to 53 for armStyle 0 or 52 to 55 otherwise, rows 20
     * to 31.
     */
    void setRArmBack(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rArmBack[x][y];
            this.rArmBack[x][y] = color;
            if (bucket) {
                replaceColor(this.rArmBack, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Same widths and columns as the base arm back, at rows 36 to 47.
     */
    void setRArm2Back(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rArm2Back[x][y];
            this.rArm2Back[x][y] = color;
            if (bucket) {
                replaceColor(this.rArm2Back, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Starts at column 43 or 44 by armStyle, rows 52 to 63.
     */
    void setLArmBack(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lArmBack[x][y];
            this.lArmBack[x][y] = color;
            if (bucket) {
                replaceColor(this.lArmBack, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Starts at column 59 or 60 by armStyle; with 4 columns it ends at 63, the bitmap's last
     * column.
     */
    void setLArm2Back(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lArm2Back[x][y];
            this.lArm2Back[x][y] = color;
            if (bucket) {
                replaceColor(this.lArm2Back, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getRArmBack() {
        return this.rArmBack;
    }

    int[][] getRArm2Back() {
        return this.rArm2Back;
    }

    int[][] getLArmBack() {
        return this.lArmBack;
    }

    int[][] getLArm2Back() {
        return this.lArm2Back;
    }

    /**
     * 8 by 8 hat left at columns 48 to 55, rows 8 to 15.
     */
    public void setHatLeft(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.hatLeft[x][y];
            this.hatLeft[x][y] = color;
            if (bucket) {
                replaceColor(this.hatLeft, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 8 by 8 head left at columns 16 to 23, rows 8 to 15.
     */
    public void setHeadLeft(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.headLeft[x][y];
            this.headLeft[x][y] = color;
            if (bucket) {
                replaceColor(this.headLeft, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getHeadLeft() {
        return this.headLeft;
    }

    /**
     * 8 by 8 hat right at columns 32 to 39, rows 8 to 15.
     */
    void setHatRight(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.hatRight[x][y];
            this.hatRight[x][y] = color;
            if (bucket) {
                replaceColor(this.hatRight, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 8 by 8 head right at columns 0 to 7, rows 8 to 15.
     */
    public void setHeadRight(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.headRight[x][y];
            this.headRight[x][y] = color;
            if (bucket) {
                replaceColor(this.headRight, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getHeadRight() {
        return this.headRight;
    }

    /**
     * 12 by 4 face at columns 28 to 31, rows 20 to 31.
     */
    void setBodyLeft(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.bodyLeft[x][y];
            this.bodyLeft[x][y] = color;
            if (bucket) {
                replaceColor(this.bodyLeft, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 4 jacket side at columns 28 to 31, rows 36 to 47.
     */
    void setJacketLeft(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.jacketLeft[x][y];
            this.jacketLeft[x][y] = color;
            if (bucket) {
                replaceColor(this.jacketLeft, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getBodyLeft() {
        return this.bodyLeft;
    }

    int[][] getJacketLeft() {
        return this.jacketLeft;
    }

    /**
     * 12 by 4 face at columns 16 to 19, rows 20 to 31.
     */
    void setBodyRight(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.bodyRight[x][y];
            this.bodyRight[x][y] = color;
            if (bucket) {
                replaceColor(this.bodyRight, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 4 jacket side at columns 16 to 19, rows 36 to 47.
     */
    void setJacketRight(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.jacketRight[x][y];
            this.jacketRight[x][y] = color;
            if (bucket) {
                replaceColor(this.jacketRight, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getBodyRight() {
        return this.bodyRight;
    }

    int[][] getJacketRight() {
        return this.jacketRight;
    }

    /**
     * 4 rows by 8 columns, so x runs 0 to 3 and y 0 to 7. It sits at columns 20 to 27, rows 16 to
     * 19.
     */
    void setBodyTop(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.bodyTop[x][y];
            this.bodyTop[x][y] = color;
            if (bucket) {
                replaceColor(this.bodyTop, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 4 by 8 jacket top at columns 20 to 27, rows 32 to 35.
     */
    void setJacketTop(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.jacketTop[x][y];
            this.jacketTop[x][y] = color;
            if (bucket) {
                replaceColor(this.jacketTop, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getBodyTop() {
        return this.bodyTop;
    }

    int[][] getJacketTop() {
        return this.jacketTop;
    }

    /**
     * 4 by 8 face at columns 28 to 35, rows 16 to 19.
     */
    void setBodyBottom(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.bodyBottom[x][y];
            this.bodyBottom[x][y] = color;
            if (bucket) {
                replaceColor(this.bodyBottom, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 4 by 8 jacket bottom at columns 28 to 35, rows 32 to 35.
     */
    void setJacketBottom(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.jacketBottom[x][y];
            this.jacketBottom[x][y] = color;
            if (bucket) {
                replaceColor(this.jacketBottom, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getBodyBottom() {
        return this.bodyBottom;
    }

    int[][] getJacketBottom() {
        return this.jacketBottom;
    }

    /**
     * 12 by 4 in both styles, but placed at columns 47 to 50 for armStyle 0 and 48 to 51
     * otherwise, rows 20 to 31.
     */
    void setRArmLeft(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rArmLeft[x][y];
            this.rArmLeft[x][y] = color;
            if (bucket) {
                replaceColor(this.rArmLeft, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Same placement rule, at rows 36 to 47.
     */
    void setRArm2Left(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rArm2Left[x][y];
            this.rArm2Left[x][y] = color;
            if (bucket) {
                replaceColor(this.rArm2Left, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Placed at columns 39 to 42 or 40 to 43 by armStyle, rows 52 to 63.
     */
    void setLArmLeft(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lArmLeft[x][y];
            this.lArmLeft[x][y] = color;
            if (bucket) {
                replaceColor(this.lArmLeft, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Placed at columns 55 to 58 or 56 to 59 by armStyle, rows 52 to 63.
     */
    void setLArm2Left(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lArm2Left[x][y];
            this.lArm2Left[x][y] = color;
            if (bucket) {
                replaceColor(this.lArm2Left, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 4 at columns 48 to 51, rows 52 to 63 in both styles.
     */
    void setLArm2Right(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lArm2Right[x][y];
            this.lArm2Right[x][y] = color;
            if (bucket) {
                replaceColor(this.lArm2Right, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getRArmLeft() {
        return this.rArmLeft;
    }

    int[][] getRArm2Left() {
        return this.rArm2Left;
    }

    int[][] getLArmLeft() {
        return this.lArmLeft;
    }

    int[][] getLArm2Left() {
        return this.lArm2Left;
    }

    int[][] getLArm2Right() {
        return this.lArm2Right;
    }

    /**
     * 12 by 4 at columns 40 to 43, rows 20 to 31 in both styles.
     */
    void setRArmRight(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rArmRight[x][y];
            this.rArmRight[x][y] = color;
            if (bucket) {
                replaceColor(this.rArmRight, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 4 at columns 40 to 43, rows 36 to 47.
     */
    void setRArm2Right(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rArm2Right[x][y];
            this.rArm2Right[x][y] = color;
            if (bucket) {
                replaceColor(this.rArm2Right, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 4 at columns 32 to 35, rows 52 to 63.
     */
    void setLArmRight(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lArmRight[x][y];
            this.lArmRight[x][y] = color;
            if (bucket) {
                replaceColor(this.lArmRight, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getRArmRight() {
        return this.rArmRight;
    }

    int[][] getRArm2Right() {
        return this.rArm2Right;
    }

    int[][] getLArmRight() {
        return this.lArmRight;
    }

    /**
     * 12 by 4 at columns 8 to 11, rows 20 to 31.
     */
    void setRLegLeft(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rLegLeft[x][y];
            this.rLegLeft[x][y] = color;
            if (bucket) {
                replaceColor(this.rLegLeft, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 4 at columns 8 to 11, rows 36 to 47.
     */
    void setRLeg2Left(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rLeg2Left[x][y];
            this.rLeg2Left[x][y] = color;
            if (bucket) {
                replaceColor(this.rLeg2Left, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 4 at columns 24 to 27, rows 52 to 63.
     */
    void setLLegLeft(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lLegLeft[x][y];
            this.lLegLeft[x][y] = color;
            if (bucket) {
                replaceColor(this.lLegLeft, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 4 at columns 8 to 11, rows 52 to 63.
     */
    void setLLeg2Left(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lLeg2Left[x][y];
            this.lLeg2Left[x][y] = color;
            if (bucket) {
                replaceColor(this.lLeg2Left, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getRLegLeft() {
        return this.rLegLeft;
    }

    int[][] getRLeg2Left() {
        return this.rLeg2Left;
    }

    int[][] getLLegLeft() {
        return this.lLegLeft;
    }

    int[][] getLLeg2Left() {
        return this.lLeg2Left;
    }

    /**
     * 12 by 4 at columns 0 to 3, rows 20 to 31.
     */
    void setRLegRight(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rLegRight[x][y];
            this.rLegRight[x][y] = color;
            if (bucket) {
                replaceColor(this.rLegRight, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 4 at columns 0 to 3, rows 36 to 47.
     */
    void setRLeg2Right(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.rLeg2Right[x][y];
            this.rLeg2Right[x][y] = color;
            if (bucket) {
                replaceColor(this.rLeg2Right, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 4 at columns 16 to 19, rows 52 to 63.
     */
    void setLLegRight(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lLegRight[x][y];
            this.lLegRight[x][y] = color;
            if (bucket) {
                replaceColor(this.lLegRight, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * 12 by 4 at columns 0 to 3, rows 52 to 63.
     */
    void setLLeg2Right(int x, int y, int color, boolean bucket) {
        try {
            this.replacedColor = this.lLeg2Right[x][y];
            this.lLeg2Right[x][y] = color;
            if (bucket) {
                replaceColor(this.lLeg2Right, color);
            }
        } catch (IndexOutOfBoundsException e) {
        }
    }

    int[][] getRLegRight() {
        return this.rLegRight;
    }

    int[][] getRLeg2Right() {
        return this.rLeg2Right;
    }

    int[][] getLLegRight() {
        return this.lLegRight;
    }

    int[][] getLLeg2Right() {
        return this.lLeg2Right;
    }

    /**
     * Live hat arrays; they hold loaded pixels even when getBitmap is later called with hat false.
     */
    int[][] getHatTop() {
        return this.hatTop;
    }

    int[][] getHatBottom() {
        return this.hatBottom;
    }

    int[][] getHatFront() {
        return this.hatFront;
    }

    public int[][] getHatBack() {
        return this.hatBack;
    }

    int[][] getHatLeft() {
        return this.hatLeft;
    }

    int[][] getHatRight() {
        return this.hatRight;
    }

    /**
     * Returns the bitmap from the last loadSkin, not a render of the current faces; use getBitmap
     * for those.
     */
    public Bitmap getSkinBitmap() {
        return this.bitmap;
    }

    /**
     * Builds a fresh 64 by heightSkin bitmap on each call. Head, body and right limbs are always
     * written; the hat is written only when hat is set. At height 64, leg adds both leg overlays,
     * jacket the jacket and arm both arm overlays, while the left leg and left arm base are always
     * written. Areas not written keep the new bitmap's initial pixels. heightSkin must be at least
     * 32, since the right leg sides reach row 31.
     */
    public Bitmap getBitmap(boolean hat, boolean jacket, boolean arm, boolean leg) {
        // Width is always 64 and height follows the stored heightSkin. This overload of
        // createBitmap returns a mutable bitmap, which writeRegion's setPixel needs.
        Bitmap bitmap = Bitmap.createBitmap(64, getHeightSkin(), Bitmap.Config.ARGB_8888);
        // When hat is false, columns 32 to 63 of rows 0 to 15 keep the new bitmap's initial
        // pixels.
        if (hat) {
            writeRegion(bitmap, this.hatTop, 40, 0);
            writeRegion(bitmap, this.hatBottom, 48, 0);
            writeRegion(bitmap, this.hatFront, 40, 8);
            writeRegion(bitmap, this.hatBack, 56, 8);
            writeRegion(bitmap, this.hatLeft, 48, 8);
            writeRegion(bitmap, this.hatRight, 32, 8);
        }
        // Head, body and right limbs are written regardless of the flags.
        writeRegion(bitmap, this.headTop, 8, 0);
        writeRegion(bitmap, this.headBottom, 16, 0);
        writeRegion(bitmap, this.headFront, 8, 8);
        writeRegion(bitmap, this.headBack, 24, 8);
        writeRegion(bitmap, this.headLeft, 16, 8);
        writeRegion(bitmap, this.headRight, 0, 8);
        // Together the six body faces fill columns 16 to 39 of rows 16 to 31.
        writeRegion(bitmap, this.bodyTop, 20, 16);
        writeRegion(bitmap, this.bodyBottom, 28, 16);
        writeRegion(bitmap, this.bodyFront, 20, 20);
        writeRegion(bitmap, this.bodyRight, 16, 20);
        writeRegion(bitmap, this.bodyBack, 32, 20);
        writeRegion(bitmap, this.bodyLeft, 28, 20);
        // Parts shared by both arm styles come first; the rest follow in the armStyle branch
        // below.
        writeRegion(bitmap, this.rArmTop, 44, 16);
        writeRegion(bitmap, this.rArmFront, 44, 20);
        writeRegion(bitmap, this.rArmRight, 40, 20);
        // Right leg base fills columns 0 to 15, rows 16 to 31.
        writeRegion(bitmap, this.rLegTop, 4, 16);
        writeRegion(bitmap, this.rLegBottom, 8, 16);
        writeRegion(bitmap, this.rLegFront, 4, 20);
        writeRegion(bitmap, this.rLegBack, 12, 20);
        writeRegion(bitmap, this.rLegRight, 0, 20);
        writeRegion(bitmap, this.rLegLeft, 8, 20);
        // Same offsets as loadSkin: 47 and 51 for 3-column arms, 48 and 52 otherwise.
        if (this.armStyle == 0) {
            writeRegion(bitmap, this.rArmBottom, 47, 16);
            writeRegion(bitmap, this.rArmBack, 51, 20);
            writeRegion(bitmap, this.rArmLeft, 47, 20);
        } else {
            writeRegion(bitmap, this.rArmBottom, 48, 16);
            writeRegion(bitmap, this.rArmBack, 52, 20);
            writeRegion(bitmap, this.rArmLeft, 48, 20);
        }
        // Below this point nothing is written unless the height is exactly 64.
        if (getHeightSkin() == 64) {
            // Both leg overlays are controlled by this one flag.
            if (leg) {
                writeRegion(bitmap, this.rLeg2Top, 4, 32);
                writeRegion(bitmap, this.rLeg2Bottom, 8, 32);
                writeRegion(bitmap, this.rLeg2Right, 0, 36);
                writeRegion(bitmap, this.rLeg2Front, 4, 36);
                writeRegion(bitmap, this.rLeg2Left, 8, 36);
                writeRegion(bitmap, this.rLeg2Back, 12, 36);
                writeRegion(bitmap, this.lLeg2Top, 4, 48);
                writeRegion(bitmap, this.lLeg2Bottom, 8, 48);
                writeRegion(bitmap, this.lLeg2Right, 0, 52);
                writeRegion(bitmap, this.lLeg2Front, 4, 52);
                writeRegion(bitmap, this.lLeg2Left, 8, 52);
                writeRegion(bitmap, this.lLeg2Back, 12, 52);
            }
            // The whole jacket is drawn or none of it.
            if (jacket) {
                writeRegion(bitmap, this.jacketTop, 20, 32);
                writeRegion(bitmap, this.jacketBottom, 28, 32);
                writeRegion(bitmap, this.jacketFront, 20, 36);
                writeRegion(bitmap, this.jacketRight, 16, 36);
                writeRegion(bitmap, this.jacketBack, 32, 36);
                writeRegion(bitmap, this.jacketLeft, 28, 36);
            }
            // One flag controls both arm overlays. Their top, right and front use offsets shared
            // by both styles.
            if (arm) {
                writeRegion(bitmap, this.rArm2Top, 44, 32);
                writeRegion(bitmap, this.rArm2Right, 40, 36);
                writeRegion(bitmap, this.rArm2Front, 44, 36);
                writeRegion(bitmap, this.lArm2Top, 52, 48);
                writeRegion(bitmap, this.lArm2Right, 48, 52);
                // Shifts follow the face width: each face after a 3-column front starts one column
                // earlier than with a 4-column front.
                if (this.armStyle == 0) {
                    writeRegion(bitmap, this.lArm2Bottom, 55, 48);
                    writeRegion(bitmap, this.rArm2Bottom, 47, 32);
                    writeRegion(bitmap, this.rArm2Left, 47, 36);
                    writeRegion(bitmap, this.rArm2Back, 51, 36);
                    writeRegion(bitmap, this.lArm2Left, 55, 52);
                    writeRegion(bitmap, this.lArm2Back, 59, 52);
                } else {
                    writeRegion(bitmap, this.lArm2Bottom, 56, 48);
                    writeRegion(bitmap, this.rArm2Bottom, 48, 32);
                    writeRegion(bitmap, this.rArm2Left, 48, 36);
                    writeRegion(bitmap, this.rArm2Back, 52, 36);
                    writeRegion(bitmap, this.lArm2Left, 56, 52);
                    writeRegion(bitmap, this.lArm2Back, 60, 52);
                }
                // The left overlay front starts at 52 in both styles, so it sits outside the
                // branch.
                writeRegion(bitmap, this.lArm2Front, 52, 52);
            }
            // Left leg base is written at height 64 regardless of the flags.
            writeRegion(bitmap, this.lLegTop, 20, 48);
            writeRegion(bitmap, this.lLegBottom, 24, 48);
            writeRegion(bitmap, this.lLegRight, 16, 52);
            writeRegion(bitmap, this.lLegFront, 20, 52);
            writeRegion(bitmap, this.lLegLeft, 24, 52);
            writeRegion(bitmap, this.lLegBack, 28, 52);
            // Left arm base is written at height 64 regardless of the flags.
            writeRegion(bitmap, this.lArmTop, 36, 48);
            writeRegion(bitmap, this.lArmRight, 32, 52);
            writeRegion(bitmap, this.lArmFront, 36, 52);
            // Same slim and wide offsets that loadSkin uses for these three faces.
            if (this.armStyle == 0) {
                writeRegion(bitmap, this.lArmBottom, 39, 48);
                writeRegion(bitmap, this.lArmLeft, 39, 52);
                writeRegion(bitmap, this.lArmBack, 43, 52);
            } else {
                writeRegion(bitmap, this.lArmBottom, 40, 48);
                writeRegion(bitmap, this.lArmLeft, 40, 52);
                writeRegion(bitmap, this.lArmBack, 44, 52);
            }
        }
        // A new bitmap on each call; callers own it, and later edits to the faces do not change
        // it.
        return bitmap;
    }
}
