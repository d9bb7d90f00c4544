/*
 * Runs the skin editor screen. onCreate loads a skin through loadSkin, gives it to the
 * MECharacterView, then builds the six-row face list and wires every tool button and part checkbox
 * to the view; clicks on the face list switch the view's face and move the highlight. The paint
 * colour is held by both the view and the colour button, and each change sets both. updateProgress
 * and autoSave read the same current bitmap from the view: one refreshes the face list's Base64
 * copy, the other writes the file loadSkin reads on a later start.
 */
package com.belvarel.skinmaster;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.belvarel.skinmaster.adapter.RotateAdapter;
import com.belvarel.skinmaster.edit.view.ColorButton;
import com.belvarel.skinmaster.edit.view.MECharacterView;
import com.belvarel.skinmaster.edit.view.SettingCharacter;
import com.belvarel.skinmaster.lib.GetTheme;
import com.belvarel.skinmaster.lib.ItemClickSupport;
import com.belvarel.skinmaster.minecraftskinrender.SkinRender;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The skin editor and the start of the app. It opens the skin sent as "skin_edit" (Base64 PNG),
 * else the last autosaved skin, else the base skin in the assets.
 */
public class EditorActivity extends AppCompatActivity {
    /**
     * Kept in the app's private files directory; autoSave writes it and loadSkin reads it back.
     */
    private static final String AUTOSAVE_FILE = "autosave.png";
    private static final String[] FACES = {"Front", "Back", "Left", "Right", "Top", "Bottom"};
    /**
     * Assigned only in onCreate, to the latest created editor, so getInstance returns null until
     * one has been created.
     */
    private static EditorActivity instance;
    private MECharacterView characterView;
    private ColorButton colorButton;
    private RotateAdapter rotateAdapter;
    private List<ItemList> faces = new ArrayList<>();

    public static EditorActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(GetTheme.getTheme(InitClass.theme));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        instance = this;

        Bitmap skin = loadSkin();
        characterView = findViewById(R.id.character);
        colorButton = findViewById(R.id.color_button);
        // The last argument is 1 when SkinRender.isSteveSkin is true and 0 otherwise, so a 64x32
        // skin also gets 1.
        characterView.setMECharacter(new SettingCharacter(skin, "skin", SkinRender.isSteveSkin(skin) ? 1 : 0));
        characterView.setButtonColorPicker(colorButton);
        // View and button start on the same colour; setColorText later keeps them in step.
        characterView.setCurrentColor(Color.BLACK);
        colorButton.setCurrentColor(Color.BLACK);
        colorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorDialog();
            }
        });

        // Row i shows face i, the same index MECharacterView.setView takes.
        for (int i = 0; i < FACES.length; i++) {
            ItemList face = new ItemList();
            face.setName(FACES[i]);
            face.setIndex(i);
            // Face 0 starts as the highlighted row.
            face.setSelected(i == 0);
            faces.add(face);
        }
        RecyclerView faceList = findViewById(R.id.faces);
        faceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets a Base64 PNG of the starting skin; updateProgress swaps in newer ones.
        rotateAdapter = new RotateAdapter(this, faces, encode(skin));
        faceList.setAdapter(rotateAdapter);
        // addTo reuses any support already tagged on this list, so the listener set here replaces
        // any earlier one.
        ItemClickSupport.addTo(faceList).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // Every row's flag is rewritten so only the clicked face stays selected, and the
                // whole list is rebound so the old highlight disappears.
                characterView.setView(position);
                for (ItemList face : faces) {
                    face.setSelected(face.getIndex() == position);
                }
                rotateAdapter.notifyDataSetChanged();
            }
        });

        // One listener serves every tool button and dispatches on the view id; the tool codes 1 to
        // 5 go to setCurrentTool as they stand.
        View.OnClickListener tools = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.paint) characterView.setCurrentTool(1);
                else if (id == R.id.pick) characterView.setCurrentTool(2);
                else if (id == R.id.move) characterView.setCurrentTool(3);
                else if (id == R.id.transparent) characterView.setCurrentTool(4);
                else if (id == R.id.fill) characterView.setCurrentTool(5);
                // zoomOut() removes columns, so the cells grow: that is ZOOM IN; zoomIn() the reverse.
                else if (id == R.id.zoom_in) characterView.zoomOut();
                else if (id == R.id.zoom_out) characterView.zoomIn();
                else if (id == R.id.undo) characterView.undo();
            }
        };
        // Each id must exist in activity_editor, otherwise findViewById returns null and this loop
        // throws.
        for (int id : new int[]{R.id.paint, R.id.pick, R.id.move, R.id.transparent, R.id.fill, R.id.zoom_in, R.id.zoom_out, R.id.undo}) {
            findViewById(id).setOnClickListener(tools);
        }

        CompoundButton.OnCheckedChangeListener toggles = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                int id = button.getId();
                if (id == R.id.show_hat) characterView.setShowHat(checked);
                else if (id == R.id.show_jacket) characterView.setShowJacket(checked);
                else if (id == R.id.show_arm) characterView.setShowArm(checked);
                else if (id == R.id.show_leg) characterView.setShowLeg(checked);
                else if (id == R.id.show_head) characterView.setShowHead(checked);
                else if (id == R.id.show_body) characterView.setShowBody(checked);
                else if (id == R.id.show_left_arm) characterView.setShowLeftArm(checked);
                else if (id == R.id.show_right_arm) characterView.setShowRightArm(checked);
                else if (id == R.id.show_left_leg) characterView.setShowLeftLeg(checked);
                else if (id == R.id.show_right_leg) characterView.setShowRightLeg(checked);
                // Runs after any toggle so the view redraws with the new set of parts.
                characterView.invalidate();
            }
        };
        for (int id : new int[]{R.id.show_hat, R.id.show_jacket, R.id.show_arm, R.id.show_leg, R.id.show_head,
                R.id.show_body, R.id.show_left_arm, R.id.show_right_arm, R.id.show_left_leg, R.id.show_right_leg}) {
            ((CheckBox) findViewById(id)).setOnCheckedChangeListener(toggles);
        }
    }

    /**
     * The "skin_edit" extra, else the autosaved skin, else assets/char2.png.
     */
    private Bitmap loadSkin() {
        // A sent skin always wins over the autosave; its decoded bitmap is returned without
        // falling back to the other sources.
        String sent = getIntent().getStringExtra("skin_edit");
        if (sent != null) {
            byte[] decoded = Base64.decode(sent, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        }
        File saved = new File(getFilesDir(), AUTOSAVE_FILE);
        if (saved.exists()) {
            Bitmap bitmap = BitmapFactory.decodeFile(saved.getPath());
            // An autosave that exists but does not decode, such as an empty file, falls through to
            // the base skin.
            if (bitmap != null) return bitmap;
        }
        return GetTheme.getBitmapFromAsset(this, "char2.png");
    }

    /**
     * PNG is lossless, so the quality 100 is ignored; Base64.DEFAULT breaks the text into lines,
     * which Base64.decode with DEFAULT accepts.
     */
    private static String encode(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Shows the skin being edited in the face list.
     */
    public void updateProgress() {
        // Needs onCreate to have run, since rotateAdapter and characterView are set there; it
        // encodes the same full bitmap autoSave writes.
        rotateAdapter.setBitmap(encode(characterView.getCharacter().getBitmap(true, true, true, true)));
    }

    /**
     * Keeps the skin being edited, so the next start without "skin_edit" opens it.
     */
    public void autoSave() {
        Bitmap skin = characterView.getCharacter().getBitmap(true, true, true, true);
        // Overwrites the previous autosave each time; try-with-resources closes the stream even
        // when compress fails.
        try (FileOutputStream out = new FileOutputStream(new File(getFilesDir(), AUTOSAVE_FILE))) {
            skin.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write is only logged, so the caller cannot tell whether the file was
            // updated.
            e.printStackTrace();
        }
    }

    private void showColorDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_color, null);
        final EditText input = view.findViewById(R.id.color_text);
        new AlertDialog.Builder(this)
                .setTitle(R.string.color_title)
                .setView(view)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Trimmed so spaces around the typed text do not fail the pattern.
                        setColorText(input.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * #RRGGBB or #AARRGGBB becomes the paint colour; other text changes nothing and says so.
     */
    private void setColorText(String text) {
        // Only hex forms pass: "#FF0000" gives opaque red and "#80FF0000" half-transparent red,
        // while "#F00" or a name such as "red" is rejected; text that passes the pattern cannot
        // make Color.parseColor throw.
        if (text.matches("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")) {
            int color = Color.parseColor(text);
            characterView.setCurrentColor(color);
            colorButton.setCurrentColor(color);
        } else {
            // The typed text is the format argument of color_invalid.
            Toast.makeText(this, getString(R.string.color_invalid, text), Toast.LENGTH_SHORT).show();
        }
    }
}
