/*
 * Checks the more-apps list adapter. Each row shows the app name coloured by the shared theme,
 * with the filter text marked in blue, and the detail rendered from HTML. Its icon is loaded from
 * the image URL or, with no URL, drawn as a letter. The download button opens the store page with
 * this package as referrer and logs a trackView line; when no activity takes the market link, the
 * web store link is opened instead. show builds a fresh hosted list on each call and handle
 * chooses which URL scheme can be opened, so tests call both before reading rows.
 */
package com.belvarel.skinmaster.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.amulyakhare.textdrawable.TextDrawable;
import com.belvarel.skinmaster.InitClass;
import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.Launcher;
import com.belvarel.skinmaster.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsAdapterTest {
    /**
     * Set by show for the row lookups.
     */
    private Activity activity;
    private RecyclerView list;

    @After
    public void resetTheme() {
        InitClass.theme = 0;
    }

    @Test
    public void rowsShowAppsAndDownloadOpensMarket() throws Exception {
        // A green 8x8 icon written to the cache dir, to be loaded through a file URL.
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.GREEN);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Theme 3 is expected to colour names with colorPurple.
        InitClass.theme = 3;
        // The filter "sk" marks the first two letters of "Skin Pack" regardless of case; "Mods"
        // has no match but still gets a row.
        show("sk", app("Skin Pack", "file://" + file.getPath(), "com.example.pack"), app("Mods", null, "com.example.mods"));
        // Only market: links can be opened.
        handle("market");

        MoreAppsAdapter.ViewHolder pack = row(0);
        assertEquals("Skin Pack", pack.name.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.colorPurple), pack.name.getCurrentTextColor());
        Spanned name = (Spanned) pack.name.getText();
        ForegroundColorSpan[] marks = name.getSpans(0, name.length(), ForegroundColorSpan.class);
        assertEquals(1, marks.length);
        // One blue span over characters 0 to 2, the "Sk" that "sk" matched.
        assertArrayEquals(new int[]{0, 2, Color.BLUE}, new int[]{name.getSpanStart(marks[0]), name.getSpanEnd(marks[0]), marks[0].getForegroundColor()});
        // The HTML bold tags are rendered, leaving "Best skins for Skin Pack" as plain text.
        assertEquals("Best skins for Skin Pack", pack.description.getText().toString());
        // UrlImageViewHelper reads the file on a background task and posts the drawable back.
        for (int tries = 0; tries < 500 && !(pack.icon.getDrawable() instanceof BitmapDrawable); tries++) {
            // Each try sleeps 10 ms for the background read and advances the looper 50 ms, for at
            // most 500 tries.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(Color.GREEN, ((BitmapDrawable) pack.icon.getDrawable()).getBitmap().getPixel(4, 4));
        // No image URL gives a TextDrawable of the first letter, "M" for "Mods".
        assertEquals("M", ((TextDrawable) row(1).icon.getDrawable()).getText());

        pack.download.performClick();
        // The referrer is "utm_source%3D" plus this package name, %3D being an encoded "=".
        String query = "&referrer=utm_source%3D" + activity.getPackageName();
        assertEquals("market://details?id=com.example.pack" + query, shadowOf(activity).getNextStartedActivity().getDataString());
        // The last trackView log names the app and the screen.
        assertEquals("Download Skin Pack - MoreApps View", lastTrackedView());
    }

    @Test
    public void downloadOpensWebStoreWithoutMarketApp() throws Exception {
        // Only https links can be opened here, so the market link fails and the web link is used.
        show("", app("Skin Pack", null, "com.example.pack"), app("Mods", null, "com.example.mods"));
        handle("https");

        row(1).download.performClick();
        // The web link keeps the same id and referrer query as the market link.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.mods&referrer=utm_source%3D" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("Download Mods - MoreApps View", lastTrackedView());
    }

    static ItemList app(String name, String image, String packages) {
        ItemList item = new ItemList();
        item.setName(name);
        // The bold tags in the detail exercise the HTML rendering.
        item.setDetail("<b>Best</b> skins for " + name);
        item.setImage(image);
        item.setPackages(packages);
        return item;
    }

    private void show(String search, ItemList... items) {
        list = new RecyclerView(RuntimeEnvironment.getApplication());
        activity = Launcher.host(list);
        list.setLayoutManager(new LinearLayoutManager(activity));
        MoreAppsAdapter adapter = new MoreAppsAdapter(activity, Arrays.asList(items));
        // The filter is set before the adapter is attached, so the first binding already marks
        // matches.
        adapter.filterText(search);
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MoreAppsAdapter.ViewHolder row(int position) {
        return (MoreAppsAdapter.ViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Only intents of this scheme find an activity; the others fail as on a device. */
    static void handle(String scheme) throws Exception {
        // A made-up store activity that the filter below is attached to.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.View");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Category DEFAULT is needed for an implicit VIEW intent to resolve, and the scheme is the
        // only data test.
        filter.addDataScheme(scheme);
        pm.addIntentFilterForActivity(store, filter);
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, as a device does.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    static String lastTrackedView() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("trackView");
        // Throws if nothing has been logged under trackView.
        return logs.get(logs.size() - 1).msg;
    }
}
