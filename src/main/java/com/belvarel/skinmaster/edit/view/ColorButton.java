package com.belvarel.skinmaster.edit.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A button filled with the current paint colour, its label in black or white, whichever reads
 * better on it.
 */
public class ColorButton extends AppCompatButton {
    private int currentColor;

    public ColorButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public void setCurrentColor(int color) {
        currentColor = color;
        setBackgroundColor(color);
        boolean light = Color.alpha(color) > 127
                && Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000;
        setTextColor(light ? Color.BLACK : Color.WHITE);
    }
}
