package com.belvarel.skinmaster;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvarel.skinmaster.lib.GetTheme;

/**
 * Shows a sent skin: its name and its front view built from the "image" extra (Base64 PNG).
 */
public class Detail3D extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(GetTheme.getTheme(InitClass.theme));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ((TextView) findViewById(R.id.name)).setText(getIntent().getStringExtra("name"));
        ((ImageView) findViewById(R.id.image)).setImageBitmap(GetTheme.getFront(getIntent().getStringExtra("image"), null, false));
    }
}
