/*
 * Shows a name and a picture passed as intent extras. onCreate sets the app's theme, builds the
 * layout, then fills both views; picture turns the "image" extra into the bitmap shown and is the
 * step Detail3D overrides.
 */
package com.belvarel.skinmaster;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarel.skinmaster.lib.GetTheme;

/**
 * Shows a sent picture: its name and the picture decoded from the "image" extra (Base64 PNG).
 */
public class Detail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, which builds the window from it.
        setTheme(GetTheme.getTheme(InitClass.theme));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("name"));
        ((ImageView) findViewById(R.id.image)).setImageBitmap(picture(getIntent().getStringExtra("image")));
    }

    protected Bitmap picture(String image) {
        byte[] decoded = Base64.decode(image, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
    }
}
