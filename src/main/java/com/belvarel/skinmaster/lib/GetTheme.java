/*
 * Maps a stored theme number to style and color resource ids, and turns a Base64-encoded skin
 * image into flat preview pictures of the figure from six sides. Each view method decodes the
 * image and cuts face rectangles out of the skin layout. It draws them onto a 16-pixel-wide
 * canvas, base parts first and overlays after, pads that by 2 pixels and scales it by 3.75 through
 * getResizedBitmap, tracing a gray outline when isCustom is set. changeBitmap64 rebuilds a 64x32
 * skin as 64x64 through readRegion, mirror and writeBitmap, which share one int[row][column]
 * layout. The remaining methods read a themed color, the device id or an asset, and create or
 * patch a text options file whose line positions readFile depends on.
 */
package com.belvarel.skinmaster.lib;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;

import com.belvarel.skinmaster.R;
import com.belvarel.skinmaster.minecraftskinrender.SkinRender;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class GetTheme {
    /**
     * Drawable ids in a fixed order, so an index from 0 to 17 selects one picture; any other index
     * throws ArrayIndexOutOfBoundsException.
     */
    public static int[] avt = {R.drawable.avt_1, R.drawable.avt_2, R.drawable.avt_3, R.drawable.avt_4, R.drawable.avt_5,
            R.drawable.avt_6, R.drawable.avt_7, R.drawable.avt_8, R.drawable.avt_9, R.drawable.avt_10,
            R.drawable.avt_11, R.drawable.avt_12, R.drawable.avt_13, R.drawable.avt_14, R.drawable.avt_15,
            R.drawable.avt_16, R.drawable.avt_17, R.drawable.avt_18};

    /**
     * Numbers 1 to 5 pick a colored style, and every other value, including 0 and negatives, falls
     * to the yellow style, so an unset or out-of-range stored number still yields a valid theme.
     * getThemeNoActionBar and the four color getters use the same numbering, so one stored number
     * keeps a style and its colors together.
     */
    public static int getTheme(int number){
       int output;
       switch (number){
           case 1:
               output=R.style.AppTheme_Green;
               break;
           case 2:
               output=R.style.AppTheme_Primary;
               break;
           case 3:
               output=R.style.AppTheme_Purple;
               break;
           case 4:
               output=R.style.AppTheme_Orange;
               break;
           case 5:
               output=R.style.AppTheme_Pink;
               break;
           default:
               output=R.style.AppTheme_Yellow;
               break;
       }
        return output;
    }
    /**
     * Same 1-to-5 numbering as getTheme, returning the styles without an action bar; any other
     * number gives the yellow one.
     */
    public static int getThemeNoActionBar(int number){
        int output;
        switch (number){
            case 1:
                output=R.style.AppTheme_Green_NoActionBar;
                break;
            case 2:
                output=R.style.AppTheme_Primary_NoActionBar;
                break;
            case 3:
                output=R.style.AppTheme_Purple_NoActionBar;
                break;
            case 4:
                output=R.style.AppTheme_Orange_NoActionBar;
                break;
            case 5:
                output=R.style.AppTheme_Pink_NoActionBar;
                break;
            default:
                output=R.style.AppTheme_Yellow_NoActionBar;
                break;
        }
        return output;
    }
    /**
     * Returns a color resource id, not a resolved ARGB value, so the caller still resolves it
     * through resources; case 5 maps to colorAccent and anything outside 1 to 5 to colorLogo.
     */
    public static int getColor(int number){
        int output;
        switch (number){
            case 1:
                output=R.color.colorGreen;
                break;
            case 2:
                output=R.color.colorPrimary;
                break;
            case 3:
                output=R.color.colorPurple;
                break;
            case 4:
                output=R.color.colorOrange;
                break;
            case 5:
                output=R.color.colorAccent;
                break;
            default:
                output=R.color.colorLogo;
                break;
        }
        return output;
    }
    /**
     * Darker shade for the same theme number; case 5 returns colorPink and anything outside 1 to 5
     * returns colorLogoDark.
     */
    public static int getColorDark(int number){
        int output;
        switch (number){
            case 1:
                output=R.color.colorGreenDark;
                break;
            case 2:
                output=R.color.colorPrimaryDark;
                break;
            case 3:
                output=R.color.colorPurpleDark;
                break;
            case 4:
                output=R.color.colorOrangeDark;
                break;
            case 5:
                output=R.color.colorPink;
                break;
            default:
                output=R.color.colorLogoDark;
                break;
        }
        return output;
    }
    /**
     * Lighter shade for the same numbering; values outside 1 to 5 give colorYellowLight.
     */
    public static int getColorLight(int number){
        int output;
        switch (number){
            case 1:
                output=R.color.colorGreenLight;
                break;
            case 2:
                output=R.color.colorPrimaryLight;
                break;
            case 3:
                output=R.color.colorPurpleLight;
                break;
            case 4:
                output=R.color.colorOrangeLight;
                break;
            case 5:
                output=R.color.colorPinkLight;
                break;
            default:
                output=R.color.colorYellowLight;
                break;
        }
        return output;
    }
    /**
     * Chooser color for the same numbering; values outside 1 to 5 give colorLogoChooser.
     */
    public static int getColorChooser(int number){
        int output;
        switch (number){
            case 1:
                output=R.color.colorGreenChooser;
                break;
            case 2:
                output=R.color.colorPrimaryChooser;
                break;
            case 3:
                output=R.color.colorPurpleChooser;
                break;
            case 4:
                output=R.color.colorOrangeChooser;
                break;
            case 5:
                output=R.color.colorPinkChooser;
                break;
            default:
                output=R.color.colorLogoChooser;
                break;
        }
        return output;
    }

    /**
     * Scales each axis separately, so the aspect ratio changes unless the caller keeps it; the
     * view methods map 20x36 to 75x135 and 20x20 to 75x75, both exactly 3.75 output pixels per
     * skin pixel. Filtering is off, so each skin pixel becomes a hard-edged block rather than a
     * blurred one.
     */
    public static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);
    }
    /**
     * Copies a block of pixels starting at (xOffset, yOffset). The block height is output.length
     * and its width is output[0].length, stored as output[row][column]. output must have at least
     * one row, and the whole block must lie inside the bitmap or getPixel throws.
     */
    private static void readRegion(Bitmap bitmap,int[][] output,int xOffset,int yOffset){
        int y=output.length;
        int x=output[0].length;
        int i=0;
        int ii=0;
        // The outer loop walks columns and the inner loop walks rows: i is the row index, reset
        // for every column, and ii is the column index. Example: a [12][4] arm face read at
        // (44,20) covers x 44..47 and y 20..31, and pixel (45,22) lands in output[2][1].
        for(int xi=xOffset;xi<xOffset+x;xi++){
            for(int yi=yOffset;yi<yOffset+y;yi++){
                output[i][ii]=bitmap.getPixel(xi,yi);
                i++;}
            i=0;
            ii++;
        }
    }
    /**
     * Builds the front view. armWidth is 4, or 3 when SkinRender.isSteveSkin returns false and
     * base is null; any non-null base keeps 4-wide arms even for a skin judged slim.
     */
    public static Bitmap getFront(String encoded,String base,boolean isCustom){
        // The string must hold an encoded image, since every crop below is taken from the decoded
        // bitmap; the widest front crop ends at x 48.
        byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        boolean slim=false;
        if(!SkinRender.isSteveSkin(bitmap)){
            slim=true;
        }
        int off=0;

        // Example: a slim skin with base null gives off 1 and armWidth 3, so the right arm front
        // crop takes columns 44..46 only.
        if(slim && base==null){off=1;}
        int armWidth=4;
        armWidth=armWidth-off;
        int height = bitmap.getHeight();
        Bitmap headFront=Bitmap.createBitmap(bitmap,8,8,8,8);
        Bitmap hatFront=Bitmap.createBitmap(bitmap,40,8,8,8);
        Bitmap rLegFront=Bitmap.createBitmap(bitmap,4,20,4,12);
        Bitmap bodyFront=Bitmap.createBitmap(bitmap,20,20,8,12);
        Bitmap rArmFront=Bitmap.createBitmap(bitmap,44,20,armWidth,12);
        // 3.75 equals 75/20 and 135/36, the scale getResizedBitmap applies below, so multiplying a
        // padded-canvas coordinate by density gives its position in the scaled image.
        float density=3.75f;
        Paint linePaint = new Paint();
        linePaint.setColor(Color.GRAY);
        Bitmap figure;
        // Images taller than 32 rows carry the second layer and separate left-limb faces in their
        // lower half; 32-row images have neither, so the else branch reuses the right limbs.
        if(height>32){
            Bitmap rLeg2Front=Bitmap.createBitmap(bitmap,4,36,4,12);
            Bitmap jacketFront=Bitmap.createBitmap(bitmap,20,36,8,12);
            Bitmap rArm2Front=Bitmap.createBitmap(bitmap,44,36,armWidth,12);
            Bitmap lLeg2Front=Bitmap.createBitmap(bitmap,4,52,4,12);
            Bitmap lLegFront=Bitmap.createBitmap(bitmap,20,52,4,12);
            Bitmap lArmFront=Bitmap.createBitmap(bitmap,36,52,armWidth,12);
            Bitmap lArm2Front=Bitmap.createBitmap(bitmap,52,52,armWidth,12);

            // The figure is 16x32 skin pixels: head at x 4..11 on rows 0..7, body at x 4..11 from
            // row 8, arms beside it on rows 8..19, legs at x 4..7 and 8..11 from row 20.
            figure = Bitmap.createBitmap(16,32, Bitmap.Config.ARGB_8888);
            Canvas figureCanvas = new Canvas(figure);
            // A null Paint draws with normal alpha blending, so a later draw covers earlier pixels
            // only where it is opaque; each second-layer piece is drawn after the base part it
            // covers, and the hat goes last over the head.
            figureCanvas.drawBitmap(headFront,4,0,null);
            // Drawing at x off places a normal arm on columns 0..3 and a 3-wide slim arm on 1..3,
            // so either one ends against the body at x 4.
            figureCanvas.drawBitmap(rArmFront,off,8,null);
            figureCanvas.drawBitmap(bodyFront,4,8,null);
            figureCanvas.drawBitmap(rLegFront,4,20,null);
            figureCanvas.drawBitmap(rArm2Front,off,8,null);
            figureCanvas.drawBitmap(jacketFront,4,8,null);
            // The left arm starts at a fixed x 12, right at the body's edge, so a 3-wide arm fills
            // 12..14 without a gap.
            figureCanvas.drawBitmap(lArmFront,12,8,null);
            figureCanvas.drawBitmap(lArm2Front,12,8,null);
            figureCanvas.drawBitmap(lLegFront,8,20,null);
            figureCanvas.drawBitmap(lLeg2Front,8,20,null);
            figureCanvas.drawBitmap(rLeg2Front,4,20,null);
            figureCanvas.drawBitmap(hatFront,4,0,null);
            // The 2-pixel transparent border on each side keeps the figure off the image edge, so
            // outline lines at figure x 0 or y 0 land at 7.5 in the scaled image instead of on its
            // border.
            Bitmap padded = Bitmap.createBitmap(16+4,32+4, Bitmap.Config.ARGB_8888);
            Canvas paddedCanvas = new Canvas(padded);
            paddedCanvas.drawBitmap(figure,2,2,null);
            // 20x36 becomes 75x135, turning each skin pixel into a 3.75-pixel block.
            Bitmap scaled=getResizedBitmap(padded,75,135);
            // Outline coordinates have the form 2*density*k, which is padded pixel 2k, or figure
            // pixel 2k - 2. Examples: 2*density*3 = 22.5 is figure x 4, the head's left edge;
            // 1*density*2 = 7.5 is figure x 0 and 2*density*9 = 67.5 is figure x 16, the outer arm
            // edges; 2*density*5 = 37.5 is figure y 8, the shoulders; 82.5 is y 20, where the arms
            // end; 127.5 is y 32, the feet.
            if(isCustom){
                Canvas outline = new Canvas(scaled);
                outline.drawLine(2*density*3,2*density,2*density*7,2*density,linePaint);
                outline.drawLine(2*density*3,2*density,2*density*3,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density,2*density*7,2*density*5,linePaint);

                outline.drawLine(1*density*2,2*density*5,2*density*3,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density*5,2*density*9,2*density*5,linePaint);

                outline.drawLine(1*density*2,2*density*5,1*density*2,2*density*11,linePaint);
                outline.drawLine(2*density*9,2*density*5,2*density*9,2*density*11,linePaint);

                outline.drawLine(1*density*2,2*density*11,2*density*3,2*density*11,linePaint);
                outline.drawLine(2*density*7,2*density*11,2*density*9,2*density*11,linePaint);

                outline.drawLine(2*density*3,2*density*11,2*density*3,2*density*17,linePaint);
                outline.drawLine(2*density*7,2*density*11,2*density*7,2*density*17,linePaint);

                outline.drawLine(2*density*3,2*density*17,2*density*7,2*density*17,linePaint);
            }
            return scaled;
        }else{
            // There are no left-limb regions here. The right arm and right leg are mirrored with
            // flipHorizontalBitmap and placed on the opposite side, at x = 12 and x = 8.
            figure = Bitmap.createBitmap(16,32, Bitmap.Config.ARGB_8888);
            Canvas figureCanvas = new Canvas(figure);
            figureCanvas.drawBitmap(headFront,4,0,null);
            figureCanvas.drawBitmap(rArmFront,off,8,null);
            figureCanvas.drawBitmap(bodyFront,4,8,null);
            figureCanvas.drawBitmap(rLegFront,4,20,null);
            figureCanvas.drawBitmap(rLegFront,4,20,null);
            // The mirrored arm is always placed at x 12, the same slot the left arm uses in the
            // 64-row branch.
            figureCanvas.drawBitmap(flipHorizontalBitmap(rArmFront),16-4,8,null);
            figureCanvas.drawBitmap(flipHorizontalBitmap(rLegFront),16-8,20,null);

            figureCanvas.drawBitmap(hatFront,4,0,null);

            Bitmap padded = Bitmap.createBitmap(16+4,32+4, Bitmap.Config.ARGB_8888);
            Canvas paddedCanvas = new Canvas(padded);
            paddedCanvas.drawBitmap(figure,2,2,null);
            Bitmap scaled=getResizedBitmap(padded,75,135);
            // These segments are identical to the 64-row branch, so the outline is the same
            // whichever layout the skin uses.
            if(isCustom){
                Canvas outline = new Canvas(scaled);
                outline.drawLine(2*density*3,2*density,2*density*7,2*density,linePaint);
                outline.drawLine(2*density*3,2*density,2*density*3,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density,2*density*7,2*density*5,linePaint);

                outline.drawLine(1*density*2,2*density*5,2*density*3,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density*5,2*density*9,2*density*5,linePaint);

                outline.drawLine(1*density*2,2*density*5,1*density*2,2*density*11,linePaint);
                outline.drawLine(2*density*9,2*density*5,2*density*9,2*density*11,linePaint);


                outline.drawLine(1*density*2,2*density*11,2*density*3,2*density*11,linePaint);
                outline.drawLine(2*density*7,2*density*11,2*density*9,2*density*11,linePaint);

                outline.drawLine(2*density*3,2*density*11,2*density*3,2*density*17,linePaint);
                outline.drawLine(2*density*7,2*density*11,2*density*7,2*density*17,linePaint);

                outline.drawLine(2*density*3,2*density*17,2*density*7,2*density*17,linePaint);
            }
            return scaled;
        }



    }
    /**
     * Builds the view from above, with the head top in the center and the arm tops beside it. It
     * uses the same slim rule as getFront and a 16x16 figure, which is padded to 20x20 and scaled
     * by 3.75 to 75x75.
     */
    public static Bitmap getTop(String encoded,String base,boolean isCustom){
        byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        boolean slim=false;
        if(!SkinRender.isSteveSkin(bitmap)){
            slim=true;
        }
        int off=0;
        if(slim && base==null){off=1;}
        int armWidth=4;
        armWidth=armWidth-off;
        int height = bitmap.getHeight();
        Bitmap headTop=Bitmap.createBitmap(bitmap,8,0,8,8);
        Bitmap hatTop=Bitmap.createBitmap(bitmap,40,0,8,8);
        // A limb's top face is width by depth, so the arm top is armWidth wide and 4 rows tall.
        Bitmap rArmTop=Bitmap.createBitmap(bitmap,44,16,armWidth,4);

        Paint linePaint = new Paint();
        linePaint.setColor(Color.GRAY);
        float density=3.75f;
        Bitmap figure;
        if(height>32){
            Bitmap rArm2Top=Bitmap.createBitmap(bitmap,44,32,armWidth,4);
            Bitmap lArmTop=Bitmap.createBitmap(bitmap,36,48,armWidth,4);
            Bitmap lArm2Top=Bitmap.createBitmap(bitmap,52,48,armWidth,4);

            // In the 16x16 figure the head fills 4..11 on both axes, and the arm tops sit on rows
            // 6..9, whose middle, 7.5, matches the head's.
            figure = Bitmap.createBitmap(16,16, Bitmap.Config.ARGB_8888);
            Canvas figureCanvas = new Canvas(figure);
            figureCanvas.drawBitmap(headTop,4,4,null);
            // The second-layer pieces are drawn after their base parts and the hat last, following
            // the same overlay order as getFront.
            figureCanvas.drawBitmap(rArmTop,off,6,null);
            figureCanvas.drawBitmap(rArm2Top,off,6,null);
            figureCanvas.drawBitmap(lArmTop,12,6,null);
            figureCanvas.drawBitmap(lArm2Top,12,6,null);
            figureCanvas.drawBitmap(hatTop,4,4,null);
            Bitmap padded = Bitmap.createBitmap(16+4,16+4, Bitmap.Config.ARGB_8888);
            Canvas paddedCanvas = new Canvas(padded);
            paddedCanvas.drawBitmap(figure,2,2,null);
            Bitmap scaled=getResizedBitmap(padded,75,75);
            // Here 2*density = 7.5 is figure x 0, 2*density*3 and *7 are the head's sides at
            // figure 4 and 12, *4 and *6 are figure y 6 and 10 (the arm tops' near and far edges),
            // and *9 is figure x 16. The twelve segments trace the head square joined to both arm
            // boxes.
            if(isCustom){
                Canvas outline = new Canvas(scaled);
                outline.drawLine(2*density,2*density*4,2*density*3,2*density*4,linePaint);
                outline.drawLine(2*density*7,2*density*4,2*density*9,2*density*4,linePaint);
                outline.drawLine(2*density,2*density*4,2*density,2*density*6,linePaint);
                outline.drawLine(2*density*9,2*density*4,2*density*9,2*density*6,linePaint);

                outline.drawLine(2*density,2*density*6,2*density*3,2*density*6,linePaint);
                outline.drawLine(2*density*7,2*density*6,2*density*9,2*density*6,linePaint);

                outline.drawLine(2*density*3,2*density*3,2*density*3,2*density*4,linePaint);
                outline.drawLine(2*density*3,2*density*6,2*density*3,2*density*7,linePaint);
                outline.drawLine(2*density*7,2*density*3,2*density*7,2*density*4,linePaint);
                outline.drawLine(2*density*7,2*density*6,2*density*7,2*density*7,linePaint);
                outline.drawLine(2*density*3,2*density*3,2*density*7,2*density*3,linePaint);
                outline.drawLine(2*density*3,2*density*7,2*density*7,2*density*7,linePaint);

            }
            return scaled;
        }else{
            figure = Bitmap.createBitmap(16,16, Bitmap.Config.ARGB_8888);
            Canvas figureCanvas = new Canvas(figure);
            figureCanvas.drawBitmap(headTop,4,4,null);
            figureCanvas.drawBitmap(rArmTop,off,6,null);
            // With no left-arm faces in the 32-row layout, the right arm top is mirrored and
            // placed in the left arm's slot at x 12.
            figureCanvas.drawBitmap(flipHorizontalBitmap(rArmTop),12,6,null);
            figureCanvas.drawBitmap(hatTop,4,4,null);
            Bitmap padded = Bitmap.createBitmap(16+4,16+4, Bitmap.Config.ARGB_8888);
            Canvas paddedCanvas = new Canvas(padded);
            paddedCanvas.drawBitmap(figure,2,2,null);
            Bitmap scaled=getResizedBitmap(padded,75,75);
            if(isCustom){
                Canvas outline = new Canvas(scaled);
                outline.drawLine(2*density,2*density*4,2*density*3,2*density*4,linePaint);
                outline.drawLine(2*density*7,2*density*4,2*density*9,2*density*4,linePaint);
                outline.drawLine(2*density,2*density*4,2*density,2*density*6,linePaint);
                outline.drawLine(2*density*9,2*density*4,2*density*9,2*density*6,linePaint);

                outline.drawLine(2*density,2*density*6,2*density*3,2*density*6,linePaint);
                outline.drawLine(2*density*7,2*density*6,2*density*9,2*density*6,linePaint);

                outline.drawLine(2*density*3,2*density*3,2*density*3,2*density*4,linePaint);
                outline.drawLine(2*density*3,2*density*6,2*density*3,2*density*7,linePaint);
                outline.drawLine(2*density*7,2*density*3,2*density*7,2*density*4,linePaint);
                outline.drawLine(2*density*7,2*density*6,2*density*7,2*density*7,linePaint);
                outline.drawLine(2*density*3,2*density*3,2*density*7,2*density*3,linePaint);
                outline.drawLine(2*density*3,2*density*7,2*density*7,2*density*7,linePaint);

            }
            return scaled;
        }



    }
    /**
     * Builds the view from below, with the same slim rule, sizes and outline as getTop. It also
     * draws the leg soles, at x 4 and 8 on rows 6..9 between the arms.
     */
    public static Bitmap getBottom(String encoded,String base,boolean isCustom){
        byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        boolean slim=false;
        if(!SkinRender.isSteveSkin(bitmap)){
            slim=true;
        }
        int off=0;
        if(slim && base==null){off=1;}
        int armWidth=4;
        armWidth=armWidth-off;
        int height = bitmap.getHeight();
        Bitmap headBottom=Bitmap.createBitmap(bitmap,16,0,8,8);
        Bitmap hatBottom=Bitmap.createBitmap(bitmap,48,0,8,8);
        // The bottom face starts right after the top face: 44 + armWidth = 44 + 4 - off. That is x =
        // 48 for normal arms and 47 for narrow ones.
        Bitmap rArmBottom=Bitmap.createBitmap(bitmap,44+4-off,16,armWidth,4);
        // The leg bottom face at (8,16) is always 4 wide; the slim adjustment applies only to
        // arms.
        Bitmap rLegBottom=Bitmap.createBitmap(bitmap,8,16,4,4);
        Bitmap figure;
        float density=3.75f;
        Paint linePaint = new Paint();
        linePaint.setColor(Color.GRAY);
        if(height>32){
            Bitmap rArm2Bottom=Bitmap.createBitmap(bitmap,44+4-off,32,armWidth,4);
            // The left arm's faces start at x 32 in the lower half, so its top face is at 36 and
            // its bottom face at 36 + armWidth; the second-layer left arm's top face is at 52,
            // which puts its bottom face at 56, or 55 when slim.
            Bitmap lArmBottom=Bitmap.createBitmap(bitmap,36+4-off,48,armWidth,4);
            Bitmap lArm2Bottom=Bitmap.createBitmap(bitmap,52+4-off,48,armWidth,4);
            // Each leg bottom face sits 4 to the right of its top face: left leg at (24,48),
            // second-layer left leg at (8,48), second-layer right leg at (8,32).
            Bitmap lLegBottom=Bitmap.createBitmap(bitmap,24,48,4,4);
            Bitmap lLeg2Bottom=Bitmap.createBitmap(bitmap,8,48,4,4);
            Bitmap rLeg2Bottom=Bitmap.createBitmap(bitmap,8,32,4,4);
            figure = Bitmap.createBitmap(16,16, Bitmap.Config.ARGB_8888);
            Canvas figureCanvas = new Canvas(figure);
            // The head and hat bottom faces are flipped vertically before drawing. This is the
            // only view that uses flipVerticalBitmap.
            figureCanvas.drawBitmap(flipVerticalBitmap(headBottom),4,4,null);
            figureCanvas.drawBitmap(flipVerticalBitmap(hatBottom),4,4,null);
            // Arms and legs do not overlap the head here because they are drawn on rows 6..9 under
            // the head square, which is itself drawn first, so the limbs cover the head's middle
            // rows.
            figureCanvas.drawBitmap(rArmBottom,off,6,null);
            figureCanvas.drawBitmap(rArm2Bottom,off,6,null);
            figureCanvas.drawBitmap(lArmBottom,12,6,null);
            figureCanvas.drawBitmap(lArm2Bottom,12,6,null);
            figureCanvas.drawBitmap(rLegBottom,4,6,null);
            figureCanvas.drawBitmap(rLeg2Bottom,4,6,null);
            figureCanvas.drawBitmap(lLegBottom,8,6,null);
            figureCanvas.drawBitmap(lLeg2Bottom,8,6,null);

            Bitmap padded = Bitmap.createBitmap(16+4,16+4, Bitmap.Config.ARGB_8888);
            Canvas paddedCanvas = new Canvas(padded);
            paddedCanvas.drawBitmap(figure,2,2,null);
            Bitmap scaled=getResizedBitmap(padded,75,75);
            if(isCustom){
                Canvas outline = new Canvas(scaled);
                outline.drawLine(2*density,2*density*4,2*density*3,2*density*4,linePaint);
                outline.drawLine(2*density*7,2*density*4,2*density*9,2*density*4,linePaint);
                outline.drawLine(2*density,2*density*4,2*density,2*density*6,linePaint);
                outline.drawLine(2*density*9,2*density*4,2*density*9,2*density*6,linePaint);

                outline.drawLine(2*density,2*density*6,2*density*3,2*density*6,linePaint);
                outline.drawLine(2*density*7,2*density*6,2*density*9,2*density*6,linePaint);

                outline.drawLine(2*density*3,2*density*3,2*density*3,2*density*4,linePaint);
                outline.drawLine(2*density*3,2*density*6,2*density*3,2*density*7,linePaint);
                outline.drawLine(2*density*7,2*density*3,2*density*7,2*density*4,linePaint);
                outline.drawLine(2*density*7,2*density*6,2*density*7,2*density*7,linePaint);
                outline.drawLine(2*density*3,2*density*3,2*density*7,2*density*3,linePaint);
                outline.drawLine(2*density*3,2*density*7,2*density*7,2*density*7,linePaint);

            }
            return scaled;
        }else{
            figure = Bitmap.createBitmap(16,16, Bitmap.Config.ARGB_8888);
            Canvas figureCanvas = new Canvas(figure);
            figureCanvas.drawBitmap(flipVerticalBitmap(headBottom),4,4,null);
            figureCanvas.drawBitmap(flipVerticalBitmap(hatBottom),4,4,null);
            figureCanvas.drawBitmap(rArmBottom,off,6,null);
            // The 32-row layout has no left-limb faces, so the arm sole is mirrored for the left
            // slot and the right leg sole is drawn again at x 8.
            figureCanvas.drawBitmap(flipHorizontalBitmap(rArmBottom),12,6,null);
            figureCanvas.drawBitmap(rLegBottom,4,6,null);
            figureCanvas.drawBitmap(rLegBottom,8,6,null);
            Bitmap padded = Bitmap.createBitmap(16+4,16+4, Bitmap.Config.ARGB_8888);
            Canvas paddedCanvas = new Canvas(padded);
            paddedCanvas.drawBitmap(figure,2,2,null);
            Bitmap scaled=getResizedBitmap(padded,75,75);
            if(isCustom){
                Canvas outline = new Canvas(scaled);
                outline.drawLine(2*density,2*density*4,2*density*3,2*density*4,linePaint);
                outline.drawLine(2*density*7,2*density*4,2*density*9,2*density*4,linePaint);
                outline.drawLine(2*density,2*density*4,2*density,2*density*6,linePaint);
                outline.drawLine(2*density*9,2*density*4,2*density*9,2*density*6,linePaint);

                outline.drawLine(2*density,2*density*6,2*density*3,2*density*6,linePaint);
                outline.drawLine(2*density*7,2*density*6,2*density*9,2*density*6,linePaint);

                outline.drawLine(2*density*3,2*density*3,2*density*3,2*density*4,linePaint);
                outline.drawLine(2*density*3,2*density*6,2*density*3,2*density*7,linePaint);
                outline.drawLine(2*density*7,2*density*3,2*density*7,2*density*4,linePaint);
                outline.drawLine(2*density*7,2*density*6,2*density*7,2*density*7,linePaint);
                outline.drawLine(2*density*3,2*density*3,2*density*7,2*density*3,linePaint);
                outline.drawLine(2*density*3,2*density*7,2*density*7,2*density*7,linePaint);

            }
            return scaled;
        }

    }
    /**
     * Negating y maps row r to -r, and createBitmap with a matrix moves the transformed bounds
     * back to the origin, so the result has the source's size with its rows in reverse order.
     */
    private static Bitmap flipVerticalBitmap(Bitmap source)
    {
        Matrix matrix = new Matrix();
        matrix.preScale(1.0f, -1.0f);

        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
    /**
     * Builds the view from behind, so the sides swap: the right arm and leg appear on the
     * picture's right (x 12 and 8) and the left ones on its left. It uses the same slim rule as
     * getFront.
     */
    public static Bitmap getBack(String encoded,String base,boolean isCustom){
        byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        boolean slim=false;
        if(!SkinRender.isSteveSkin(bitmap)){
            slim=true;
        }
        int off=0;

        if(slim && base==null){off=1;}
        int armWidth=4;
        armWidth=armWidth-off;
        int height = bitmap.getHeight();
        Bitmap headBack=Bitmap.createBitmap(bitmap,24,8,8,8);
        Bitmap hatBack=Bitmap.createBitmap(bitmap,56,8,8,8);
        Bitmap rLegBack=Bitmap.createBitmap(bitmap,12,20,4,12);
        Bitmap bodyBack=Bitmap.createBitmap(bitmap,32,20,8,12);
        // A limb region holds its right side, front, left side and back in that order, so the back
        // face starts at 44 + armWidth + 4: 52 for a normal arm and 51 for a slim one, which is
        // 52-off.
        Bitmap rArmBack=Bitmap.createBitmap(bitmap,52-off,20,armWidth,12);
        float density=3.75f;
        Paint linePaint = new Paint();
        linePaint.setColor(Color.GRAY);
        Bitmap figure;
        if(height>32){
            Bitmap rLeg2Back=Bitmap.createBitmap(bitmap,12,36,4,12);
            Bitmap jacketBack=Bitmap.createBitmap(bitmap,32,36,8,12);
            Bitmap rArm2Back=Bitmap.createBitmap(bitmap,52-off,36,armWidth,12);
            Bitmap lLeg2Back=Bitmap.createBitmap(bitmap,12,52,4,12);
            Bitmap lLegBack=Bitmap.createBitmap(bitmap,28,52,4,12);
            // The same rule for the left arm region starting at 32 gives 36 + armWidth + 4 =
            // 44-off, and for the second-layer left arm starting at 48 it gives 52 + armWidth + 4
            // = 60-off.
            Bitmap lArmBack=Bitmap.createBitmap(bitmap,44-off,52,armWidth,12);
            Bitmap lArm2Back=Bitmap.createBitmap(bitmap,60-off,52,armWidth,12);

            figure = Bitmap.createBitmap(16,32, Bitmap.Config.ARGB_8888);
            Canvas figureCanvas = new Canvas(figure);
            figureCanvas.drawBitmap(headBack,4,0,null);
            // The right arm starts at x 12 against the body's edge whatever its width, while the
            // left arm starts at x off, so a 3-wide arm covers 1..3 and still touches the body at
            // x 4.
            figureCanvas.drawBitmap(rArmBack,16-4,8,null);
            figureCanvas.drawBitmap(bodyBack,4,8,null);
            figureCanvas.drawBitmap(rLegBack,8,20,null);
            figureCanvas.drawBitmap(rArm2Back,16-4,8,null);
            figureCanvas.drawBitmap(jacketBack,4,8,null);
            figureCanvas.drawBitmap(lArmBack,off,8,null);
            figureCanvas.drawBitmap(lArm2Back,off,8,null);
            figureCanvas.drawBitmap(lLegBack,4,20,null);
            figureCanvas.drawBitmap(lLeg2Back,4,20,null);
            figureCanvas.drawBitmap(rLeg2Back,8,20,null);
            figureCanvas.drawBitmap(rLeg2Back,8,20,null);
            figureCanvas.drawBitmap(hatBack,4,0,null);
            Bitmap padded = Bitmap.createBitmap(16+4,32+4, Bitmap.Config.ARGB_8888);

            Canvas paddedCanvas = new Canvas(padded);
            paddedCanvas.drawBitmap(figure,2,2,null);
            Bitmap scaled=getResizedBitmap(padded,75,135);
            if(isCustom){
                Canvas outline = new Canvas(scaled);
                outline.drawLine(2*density*3,2*density,2*density*7,2*density,linePaint);
                outline.drawLine(2*density*3,2*density,2*density*3,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density,2*density*7,2*density*5,linePaint);

                outline.drawLine(1*density*2,2*density*5,2*density*3,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density*5,2*density*9,2*density*5,linePaint);

                outline.drawLine(1*density*2,2*density*5,1*density*2,2*density*11,linePaint);
                outline.drawLine(2*density*9,2*density*5,2*density*9,2*density*11,linePaint);

                outline.drawLine(1*density*2,2*density*11,2*density*3,2*density*11,linePaint);
                outline.drawLine(2*density*7,2*density*11,2*density*9,2*density*11,linePaint);

                outline.drawLine(2*density*3,2*density*11,2*density*3,2*density*17,linePaint);
                outline.drawLine(2*density*7,2*density*11,2*density*7,2*density*17,linePaint);

                outline.drawLine(2*density*3,2*density*17,2*density*7,2*density*17,linePaint);
            }
            return scaled;
        }else{
            figure = Bitmap.createBitmap(16,32, Bitmap.Config.ARGB_8888);
            Canvas figureCanvas = new Canvas(figure);
            figureCanvas.drawBitmap(headBack,4,0,null);
            figureCanvas.drawBitmap(rArmBack,16-4,8,null);
            figureCanvas.drawBitmap(bodyBack,4,8,null);
            figureCanvas.drawBitmap(rLegBack,8,20,null);
            figureCanvas.drawBitmap(rLegBack,8,20,null);
            // The mirrored right arm takes the left arm's slot at x off, which follows the same
            // slim rule.
            figureCanvas.drawBitmap(flipHorizontalBitmap(rArmBack),0+off,8,null);
            figureCanvas.drawBitmap(flipHorizontalBitmap(rLegBack),4,20,null);
            figureCanvas.drawBitmap(hatBack,4,0,null);
            Bitmap padded = Bitmap.createBitmap(16+4,32+4, Bitmap.Config.ARGB_8888);
            Canvas paddedCanvas = new Canvas(padded);
            paddedCanvas.drawBitmap(figure,2,2,null);
            Bitmap scaled=getResizedBitmap(padded,75,135);
            if(isCustom){
                Canvas outline = new Canvas(scaled);
                outline.drawLine(2*density*3,2*density,2*density*7,2*density,linePaint);
                outline.drawLine(2*density*3,2*density,2*density*3,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density,2*density*7,2*density*5,linePaint);

                outline.drawLine(1*density*2,2*density*5,2*density*3,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density*5,2*density*9,2*density*5,linePaint);

                outline.drawLine(1*density*2,2*density*5,1*density*2,2*density*11,linePaint);
                outline.drawLine(2*density*9,2*density*5,2*density*9,2*density*11,linePaint);

                outline.drawLine(1*density*2,2*density*11,2*density*3,2*density*11,linePaint);
                outline.drawLine(2*density*7,2*density*11,2*density*9,2*density*11,linePaint);

                outline.drawLine(2*density*3,2*density*11,2*density*3,2*density*17,linePaint);
                outline.drawLine(2*density*7,2*density*11,2*density*7,2*density*17,linePaint);

                outline.drawLine(2*density*3,2*density*17,2*density*7,2*density*17,linePaint);
            }
            return scaled;
        }



    }
    /**
     * Builds the view from the figure's left side: the 8-wide left face of the head, with the
     * limbs' 4-deep side faces stacked below it on figure columns 6..9. Arm rows 8..19 and leg
     * rows 20..31 do not overlap.
     */
    public static Bitmap getLeft(String encoded,String base,boolean isCustom){
        byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        int height = bitmap.getHeight();

        boolean slim=false;
        if(!SkinRender.isSteveSkin(bitmap)){
            slim=true;
        }
        int off=0;
        if(slim && base==null){off=1;}
        Bitmap headLeft=Bitmap.createBitmap(bitmap,16,8,8,8);
        Bitmap hatLeft=Bitmap.createBitmap(bitmap,48,8,8,8);
        float density=3.75f;
        Paint linePaint = new Paint();
        linePaint.setColor(Color.GRAY);
        Bitmap figure;
        if(height>32){
            Bitmap lLegLeft=Bitmap.createBitmap(bitmap,24,52,4,12);
            // A left side face lies at the region start plus 4 plus armWidth: 32 + 4 + 4 = 40, or
            // 39 when slim, and 48 + 8 = 56 or 55 for the second layer. The crop stays 4 wide
            // because a side face spans the limb's depth, which the slim rule does not change.
            Bitmap lArmLeft=Bitmap.createBitmap(bitmap,40-off,52,4,12);
            Bitmap lLeg2Left=Bitmap.createBitmap(bitmap,8,52,4,12);
            Bitmap lArm2Left=Bitmap.createBitmap(bitmap,56-off,52,4,12);

            figure = Bitmap.createBitmap(16,32, Bitmap.Config.ARGB_8888);
            Canvas figureCanvas = new Canvas(figure);
            figureCanvas.drawBitmap(headLeft,4,0,null);
            figureCanvas.drawBitmap(lArmLeft,6,8,null);
            figureCanvas.drawBitmap(lLegLeft,6,20,null);
            figureCanvas.drawBitmap(lArm2Left,6,8,null);
            figureCanvas.drawBitmap(lLeg2Left,6,20,null);
            figureCanvas.drawBitmap(lLeg2Left,6,20,null);
            figureCanvas.drawBitmap(hatLeft,4,0,null);

            Bitmap padded = Bitmap.createBitmap(16+4,32+4, Bitmap.Config.ARGB_8888);
            Canvas paddedCanvas = new Canvas(padded);
            paddedCanvas.drawBitmap(figure,2,2,null);
            Bitmap scaled=getResizedBitmap(padded,75,135);
            // The outline traces the head square and, from the shoulders at figure y 8, a single
            // column at 2*density*4 = 30 and 2*density*6 = 45, figure x 6 and 10, that runs down
            // to the feet at 127.5.
            if(isCustom){
                Canvas outline = new Canvas(scaled);
                outline.drawLine(2*density*3,2*density,2*density*7,2*density,linePaint);
                outline.drawLine(2*density*3,2*density,2*density*3,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density,2*density*7,2*density*5,linePaint);

                outline.drawLine(2*density*3,2*density*5,2*density*4,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density*5,2*density*6,2*density*5,linePaint);

                outline.drawLine(2*density*4,2*density*5,2*density*4,2*density*17,linePaint);
                outline.drawLine(2*density*6,2*density*5,2*density*6,2*density*17,linePaint);

                outline.drawLine(2*density*4,2*density*17,2*density*6,2*density*17,linePaint);
            }
            return scaled;
        }else{
            // With no left faces in the 32-row layout, the outer side faces of the right leg
            // (0,20) and right arm (40,20) are drawn unflipped as this side.
            Bitmap lLegLeft=Bitmap.createBitmap(bitmap,0,20,4,12);
            Bitmap lArmLeft=Bitmap.createBitmap(bitmap,40,20,4,12);
            figure = Bitmap.createBitmap(16,32, Bitmap.Config.ARGB_8888);
            Canvas figureCanvas = new Canvas(figure);
            figureCanvas.drawBitmap(headLeft,4,0,null);
            figureCanvas.drawBitmap(lArmLeft,6,8,null);
            figureCanvas.drawBitmap(lLegLeft,6,20,null);
            figureCanvas.drawBitmap(hatLeft,4,0,null);
            Bitmap padded = Bitmap.createBitmap(16+4,32+4, Bitmap.Config.ARGB_8888);
            Canvas paddedCanvas = new Canvas(padded);
            paddedCanvas.drawBitmap(figure,2,2,null);
            Bitmap scaled=getResizedBitmap(padded,75,135);
            if(isCustom){
                Canvas outline = new Canvas(scaled);
                outline.drawLine(2*density*3,2*density,2*density*7,2*density,linePaint);
                outline.drawLine(2*density*3,2*density,2*density*3,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density,2*density*7,2*density*5,linePaint);

                outline.drawLine(2*density*3,2*density*5,2*density*4,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density*5,2*density*6,2*density*5,linePaint);

                outline.drawLine(2*density*4,2*density*5,2*density*4,2*density*17,linePaint);
                outline.drawLine(2*density*6,2*density*5,2*density*6,2*density*17,linePaint);

                outline.drawLine(2*density*4,2*density*17,2*density*6,2*density*17,linePaint);
            }
            return scaled;
        }


    }
    /**
     * Builds the view from the right side. It takes no base and does no slim check, because right
     * side faces sit at the start of each limb region (head 0,8, leg 0,20, arm 40,20), so their x
     * does not depend on arm width.
     */
    public static Bitmap getRight(String encoded,boolean isCustom){
        byte[] decodedBytes = Base64.decode(encoded, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        int height = bitmap.getHeight();

        Bitmap headRight=Bitmap.createBitmap(bitmap,0,8,8,8);
        Bitmap hatRight=Bitmap.createBitmap(bitmap,32,8,8,8);
        Bitmap rLegRight=Bitmap.createBitmap(bitmap,0,20,4,12);
        Bitmap rArmRight=Bitmap.createBitmap(bitmap,40,20,4,12);
        float density=3.75f;
        Paint linePaint = new Paint();
        linePaint.setColor(Color.GRAY);
        Bitmap figure;
        if(height>32){
            // The second-layer right limbs sit 16 rows below the base ones, at y 36.
            Bitmap rLeg2Right=Bitmap.createBitmap(bitmap,0,36,4,12);
            Bitmap rArm2Right=Bitmap.createBitmap(bitmap,40,36,4,12);

            figure = Bitmap.createBitmap(16,32, Bitmap.Config.ARGB_8888);
            Canvas figureCanvas = new Canvas(figure);
            figureCanvas.drawBitmap(headRight,4,0,null);
            figureCanvas.drawBitmap(rArmRight,6,8,null);
            figureCanvas.drawBitmap(rLegRight,6,20,null);
            figureCanvas.drawBitmap(rArm2Right,6,8,null);
            figureCanvas.drawBitmap(rLeg2Right,6,20,null);
            figureCanvas.drawBitmap(rLeg2Right,6,20,null);
            figureCanvas.drawBitmap(hatRight,4,0,null);

            Bitmap padded = Bitmap.createBitmap(16+4,32+4, Bitmap.Config.ARGB_8888);
            Canvas paddedCanvas = new Canvas(padded);
            paddedCanvas.drawBitmap(figure,2,2,null);
            Bitmap scaled=getResizedBitmap(padded,75,135);
            if(isCustom){
                Canvas outline = new Canvas(scaled);
                outline.drawLine(2*density*3,2*density,2*density*7,2*density,linePaint);
                outline.drawLine(2*density*3,2*density,2*density*3,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density,2*density*7,2*density*5,linePaint);

                outline.drawLine(2*density*3,2*density*5,2*density*4,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density*5,2*density*6,2*density*5,linePaint);

                outline.drawLine(2*density*4,2*density*5,2*density*4,2*density*17,linePaint);
                outline.drawLine(2*density*6,2*density*5,2*density*6,2*density*17,linePaint);

                outline.drawLine(2*density*4,2*density*17,2*density*6,2*density*17,linePaint);
            }
            return scaled;
        }else{
            figure = Bitmap.createBitmap(16,32, Bitmap.Config.ARGB_8888);
            Canvas figureCanvas = new Canvas(figure);
            figureCanvas.drawBitmap(headRight,4,0,null);
            figureCanvas.drawBitmap(rArmRight,6,8,null);
            figureCanvas.drawBitmap(rLegRight,6,20,null);
            figureCanvas.drawBitmap(hatRight,4,0,null);
            Bitmap padded = Bitmap.createBitmap(16+4,32+4, Bitmap.Config.ARGB_8888);
            Canvas paddedCanvas = new Canvas(padded);
            paddedCanvas.drawBitmap(figure,2,2,null);
            Bitmap scaled=getResizedBitmap(padded,75,135);
            if(isCustom){
                Canvas outline = new Canvas(scaled);
                outline.drawLine(2*density*3,2*density,2*density*7,2*density,linePaint);
                outline.drawLine(2*density*3,2*density,2*density*3,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density,2*density*7,2*density*5,linePaint);

                outline.drawLine(2*density*3,2*density*5,2*density*4,2*density*5,linePaint);
                outline.drawLine(2*density*7,2*density*5,2*density*6,2*density*5,linePaint);

                outline.drawLine(2*density*4,2*density*5,2*density*4,2*density*17,linePaint);
                outline.drawLine(2*density*6,2*density*5,2*density*6,2*density*17,linePaint);

                outline.drawLine(2*density*4,2*density*17,2*density*6,2*density*17,linePaint);
            }
            return scaled;
        }


    }
    /**
     * Returns null when the asset cannot be opened or decoded; the IOException is caught and
     * dropped, so callers must check for null.
     */
    public static Bitmap getBitmapFromAsset(Context context, String filePath) {
        AssetManager assetManager = context.getAssets();

        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(filePath);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
        }

        return bitmap;
    }
    /**
     * setScale(-1,1) sends x to -x and postTranslate(width) then gives width - x, bringing the
     * image back into 0..width. Example: at width 4 the pixel spanning x 0..1 ends up spanning
     * 3..4. The result is a new ARGB_8888 bitmap and the source is not changed.
     */
    public static Bitmap flipHorizontalBitmap(Bitmap source){
        Bitmap flipped = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(flipped);
        Matrix matrix = new Matrix();
        matrix.setScale(-1, 1);
        int offset=source.getWidth();
        matrix.postTranslate(offset,0);
        canvas.drawBitmap(source, matrix, null);
        return flipped;
    }
    /**
     * Resolves colorPrimary from the context's current theme, following references, and returns
     * the raw data field, which holds the ARGB value when the attribute resolves to a color. The
     * boolean result of resolveAttribute is not checked.
     */
    public static int getAttrColor(Context context){
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        return typedValue.data;
    }
    /**
     * Converts a 64x32 skin to the 64x64 layout. Every face in the top 32 rows is copied to the
     * same place, with the arm and leg bottoms mirrored in place. A left leg at (16,48) and a left
     * arm at (32,48) are then built from the right limbs. The input must be at least 64 wide and
     * 32 tall. Rows 32..47 and the lower half's second-layer areas are never written, so they keep
     * the zero, fully transparent value of a new ARGB_8888 bitmap.
     */
    public static Bitmap changeBitmap64(Bitmap bitmap){
        // Each array is [height][width] of one face: 8x8 for head and hat faces, [4][4] for limb
        // tops and bottoms, [12][4] for limb sides, [4][8] for the body top and bottom. Arms are
        // always read 4 wide.
        int[][] hatTop = new int[8][8];
        int[][] hatBottom = new int[8][8];
        int[][] hatFront = new int[8][8];
        int[][] hatLeft = new int[8][8];
        int[][] hatRight = new int[8][8];
        int[][] hatBack = new int[8][8];
        int[][] headTop = new int[8][8];
        int[][] headBottom = new int[8][8];
        int[][] headFront = new int[8][8];
        int[][] headLeft = new int[8][8];
        int[][] headRight = new int[8][8];
        int[][] headBack = new int[8][8];
        int[][] rArmTop = new int[4][4];
        int[][] rArmBottom = new int[4][4];
        int[][] rArmFront = new int[12][4];
        int[][] rArmRight = new int[12][4];
        int[][] rArmLeft = new int[12][4];
        int[][] rArmBack = new int[12][4];
        int[][] bodyTop = new int[4][8];
        int[][] bodyBottom = new int[4][8];
        int[][] bodyFront = new int[12][8];
        int[][] bodyLeft = new int[12][4];
        int[][] bodyRight = new int[12][4];
        int[][] bodyBack = new int[12][8];

        int[][] rLegTop = new int[4][4];
        int[][] rLegBottom = new int[4][4];
        int[][] rLegFront = new int[12][4];
        int[][] rLegRight = new int[12][4];
        int[][] rLegLeft = new int[12][4];
        int[][] rLegBack = new int[12][4];

        readRegion(bitmap,hatTop,40,0);
        readRegion(bitmap,hatBottom,48,0);
        readRegion(bitmap,hatFront,40,8);
        readRegion(bitmap,hatBack,56,8);
        readRegion(bitmap,hatLeft,48,8);
        readRegion(bitmap,hatRight,32,8);
        readRegion(bitmap,headTop,8,0);
        readRegion(bitmap,headBottom,16,0);
        readRegion(bitmap,headFront,8,8);
        readRegion(bitmap,headBack,24,8);
        readRegion(bitmap,headLeft,16,8);
        readRegion(bitmap,headRight,0,8);
        // The body reads cover x 20..35 of rows 16..19 and x 16..39 of rows 20..31, the latter in
        // 4-, 8-, 8- and 4-wide pieces. Because each array is written back at the offset it came
        // from, the top half is reproduced exactly whatever each array is called.
        readRegion(bitmap,bodyTop,20,16);
        readRegion(bitmap,bodyBottom,28,16);
        readRegion(bitmap,bodyFront,20,20);
        readRegion(bitmap,bodyRight,16,20);
        readRegion(bitmap,rArmTop,44,16);
        readRegion(bitmap,rArmBottom,48,16);
        readRegion(bitmap,rArmFront,44,20);
        readRegion(bitmap,rArmBack,52,20);
        readRegion(bitmap,rArmRight,40,20);
        readRegion(bitmap,rArmLeft,48,20);
        readRegion(bitmap,rLegTop,4,16);
        readRegion(bitmap,rLegBottom,8,16);
        readRegion(bitmap,rLegFront,4,20);
        readRegion(bitmap,rLegBack,12,20);
        readRegion(bitmap,rLegRight,0,20);
        readRegion(bitmap,rLegLeft,8,20);
        readRegion(bitmap,bodyBack,28,20);
        readRegion(bitmap,bodyLeft,36,20);

        // The target is created at 64x64, so every write below, including those into rows 48..63,
        // stays inside it.
        Bitmap figure = Bitmap.createBitmap(64,64, Bitmap.Config.ARGB_8888);
        writeBitmap(figure,hatTop,40,0);
        writeBitmap(figure,hatBottom,48,0);
        writeBitmap(figure,hatFront,40,8);
        writeBitmap(figure,hatBack,56,8);
        writeBitmap(figure,hatLeft,48,8);
        writeBitmap(figure,hatRight,32,8);
        writeBitmap(figure,headTop,8,0);
        writeBitmap(figure,headBottom,16,0);
        writeBitmap(figure,headFront,8,8);
        writeBitmap(figure,headBack,24,8);
        writeBitmap(figure,headLeft,16,8);
        writeBitmap(figure,headRight,0,8);
        writeBitmap(figure,bodyTop,20,16);
        writeBitmap(figure,bodyBottom,28,16);
        writeBitmap(figure,bodyFront,20,20);
        writeBitmap(figure,bodyRight,16,20);
        writeBitmap(figure,rArmTop,44,16);
        // The arm bottom face, and the leg bottom face below, are mirrored left to right at their
        // original positions.
        writeBitmap(figure,mirror(rArmBottom),48,16);
        writeBitmap(figure,rArmFront,44,20);
        writeBitmap(figure,rArmBack,52,20);
        writeBitmap(figure,rArmRight,40,20);
        writeBitmap(figure,rArmLeft,48,20);
        writeBitmap(figure,rLegTop,4,16);
        writeBitmap(figure,mirror(rLegBottom),8,16);
        writeBitmap(figure,rLegFront,4,20);
        writeBitmap(figure,rLegBack,12,20);
        writeBitmap(figure,rLegRight,0,20);
        writeBitmap(figure,rLegLeft,8,20);
        writeBitmap(figure,bodyBack,28,20);
        writeBitmap(figure,bodyLeft,36,20);

        // The left leg's faces come from the right leg's. Top, front and back are mirrored into
        // their slots. The face read at (8,20) goes unmirrored to (16,52), and the face read at
        // (0,20) is mirrored into (24,52). The bottom is written in the orientation it had when
        // read.
        writeBitmap(figure,mirror(rLegTop),20,48);
        writeBitmap(figure,rLegBottom,24,48);
        writeBitmap(figure,rLegLeft,16,52);
        writeBitmap(figure,mirror(rLegFront),20,52);
        writeBitmap(figure,mirror(rLegRight),24,52);
        writeBitmap(figure,mirror(rLegBack),28,52);

        // The left arm follows the same scheme with its region at x 32: top mirrored to (36,48),
        // bottom unmirrored to (40,48), (48,20) unmirrored to (32,52), front (44,20) mirrored to
        // (36,52), (40,20) mirrored to (40,52), back (52,20) mirrored to (44,52).
        writeBitmap(figure,mirror(rArmTop),36,48);
        writeBitmap(figure,rArmBottom,40,48);
        writeBitmap(figure,rArmLeft,32,52);
        writeBitmap(figure,mirror(rArmFront),36,52);
        writeBitmap(figure,mirror(rArmRight),40,52);
        writeBitmap(figure,mirror(rArmBack),44,52);
        return figure;
    }
    /**
     * Reverses each row: column j moves to width - 1 - j, so at width 4 column 0 becomes 3 and
     * column 1 becomes 2, while rows keep their order. Returns a new array. region needs at least
     * one row, and every row must be as wide as row 0.
     */
    private static int[][] mirror(int[][] region){
        int[][] mirrored=new int[region.length][region[0].length];
        for(int i=0;i<region.length;i++){
            for(int j=0;j< region[0].length;j++){
                mirrored[i][region[0].length-j-1]=region[i][j];
            }
        }
        return mirrored;
    }
    /**
     * Inverse of readRegion. Writes output[row][column] to the pixel at (xOffset + column, yOffset
     * + row). The bitmap must be mutable, or setPixel throws IllegalStateException.
     */
    private static void writeBitmap(Bitmap bitmap,int[][] output,int xOffset,int yOffset){
        int y=output.length;
        int x=output[0].length;
        int i=0;
        int ii=0;
        // Same column-by-column traversal as readRegion: output[i][ii] goes to (xOffset + ii,
        // yOffset + i), and any target pixel outside the bitmap makes setPixel throw.
        for(int xi=xOffset;xi<xOffset+x;xi++){
            for(int yi=yOffset;yi<yOffset+y;yi++){
                bitmap.setPixel(xi,yi,output[i][ii]);
                i++;}
            i=0;
            ii++;
        }

    }
    /**
     * Returns the ANDROID_ID value from the secure settings via the content resolver; nothing is
     * cached here.
     */
    public static String getDeviceId(Context context) {
        return  Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }
    /**
     * Makes an options.txt in a fixed folder under external storage carry the given user name and
     * the slim or standard custom skin type. A missing file is created with a full default text,
     * and an existing one is patched by readFile. Any exception, such as a missing folder, is
     * printed and output keeps its last value: false, unless createNewFile had already returned
     * true.
     */
    public static boolean checkOptionsFile(String name,boolean slim){
        boolean output=false;
        try{
            String path= Environment.getExternalStorageDirectory()+ File.separator+"games"+File.separator+"com.mojang"+File.separator+"minecraftpe";
            File optionsFile = new File(path, "options.txt");
            if(!optionsFile.exists()){
                // createNewFile returns false if the file already exists by then, so the default
                // text is written only when this call created the file.
                output=optionsFile.createNewFile();
                String optionsText;
                if(output){
                    optionsFile = new File(path, "options.txt");
                    FileWriter writer = new FileWriter(optionsFile);
                    optionsText="mp_username:"+name+"\n";
                    optionsText+="game_difficulty_new:1\ngame_thirdperson:0\ngfx_dpadscale:0.5\nmp_server_visible:1\nmp_xboxlive_visible:1\ngame_flatworldlayers:[7,3,3,2]\ngame_limitworldsize:0\ngame_language:en_US\n";
                    if(slim){
                        optionsText+="game_skintypefull:Standard_CustomSlim\n";
                        optionsText+="game_lastcustomskinnew:Standard_CustomSlim\n";}
                    else{
                        optionsText+="game_skintypefull:Standard_Custom\n";
                        optionsText+="game_lastcustomskinnew:Standard_Custom\n";
                    }
                    // The last entry has no trailing newline; after readFile rewrites the file,
                    // every line, this one included, ends with one.
                    optionsText+="game_recentskin1:\ngame_recentskin2:\ngame_recentskin3:\ngame_automationserverretrytime:30\ngame_haseverloggedintoxbl:0\ngame_haschosennottosignintoxbl:1\nctrl_sensitivity:0.33\nctrl_invertmouse:0\nctrl_islefthanded:0\nctrl_usetouchscreen:0\nctrl_usetouchjoypad:0\nctrl_swapjumpandsneak:0\nfeedback_vibration:1\nctrl_autojump:1\nctrl_keyboardlayout:0\nctrl_gamePadMap:[0,5,t:1,t:0,2,3,10,11,8,1,13,4,9,6,12,X,X,X,X,14]#[0,1,11,10,2,3,6,7,8,9,13,4,5,X,12,X,X,X,X,14]#\ngfx_renderdistance_new:128\ngfx_particleviewdistance:0\ngfx_viewbobbing:1\ngfx_fancygraphics:1\ngfx_transparentleaves:1\ngfx_fancyskies:1\ngfx_hidegui:0\ngfx_field_of_view:70\ngfx_msaa:1\ngfx_texel_aa:0\ngfx_gamma:0\ngfx_fullscreen:0\ngfx_guiscale:0\naudio_sound:1\naudio_music:1\nvr_sensitivity:0.5\nvr_gamma:0\nvr_stutter_turn:1\nvr_stutter_turn_sound:1\nvr_hmd_displacement:0\nvr_renderdistance:128\nvr_autojump:1\nvr_head_steering:1\nvr_stutter_turn_constant_time:1\nvr_stereo:0\nvr_hud_at_top:0\nvr_use_normal_hit:0\nvr_use_red_flash:1\nvr_rstick_pitch_assist:0\nvr_rstick_gazeadjust:0\nvr_gaze_pitch_boost:1\nvr_hud_drift:1\nvr_linear_jump:1\nvr_linear_motion:1\nvr_sticky_mining:1\nvr_use_comfort_controls:0\nvr_show_comfort_select_screen:1\nvr_livingroom_hint_time:32000\ndev_autoloadlevel:0\ndev_showchunkmap:0\ndev_disablefilesystem:0\ndev_enable_profiler:0\ndev_uselocalserver:0\ndev_connection_quality:0\nold_game_version_major:0\nold_game_version_minor:15\nold_game_version_patch:9\nold_game_version_beta:0\nrealms_show_friend_invites_only:0\nallow_cellular_data:0";
                    writer.append(optionsText);

                    writer.flush();
                    writer.close();
                }
            }else {
                output=readFile(optionsFile,name,slim);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return output;

    }
    private static boolean readFile(File optionsFile,String name,boolean slim){
        boolean output=true;
        try{
            BufferedReader br = new BufferedReader(new FileReader(optionsFile));
            String optionsText="";
            String line;
            int i=1;
            // Rewrites line 1 (user name) and lines 10-11 (skin type) in place
            while ((line = br.readLine()) != null) {
                if(i==1){
                    optionsText+="mp_username:"+name+"\n";
                }else if(i==10){
                    if(slim)optionsText+="game_skintypefull:Standard_CustomSlim\n";
                    else optionsText+="game_skintypefull:Standard_Custom\n";
                }else if(i==11){
                    if(slim){
                        optionsText+="game_lastcustomskinnew:Standard_CustomSlim\n";}
                    else{
                        optionsText+="game_lastcustomskinnew:Standard_Custom\n";
                    }
                }else optionsText+=line+"\n";
                // Logs the accumulated text after every line, so each log entry is longer than the
                // one before.
                Log.d("readfile",optionsText);
                i++;}
            br.close();
            // The reader is closed before FileWriter opens the file, and FileWriter truncates it,
            // so the rebuilt text replaces the old contents entirely.
            FileWriter writer = new FileWriter(optionsFile);
            writer.append(optionsText);
            writer.flush();
            writer.close();

        }catch (IOException e) {
            e.printStackTrace();

            output=false;
        }
        return output;
    }
}
