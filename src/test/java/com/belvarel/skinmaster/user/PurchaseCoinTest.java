/*
 * Drives the coin-purchase popup in a Robolectric activity: each test opens it through
 * showPopupPurchase, idles the main looper so posted work runs, then checks the latest dialog and
 * the events the callback recorded. Offline, no dialog should appear and only an error toast is
 * shown. Online, the dialog lists six packs in a three-column grid and ignores back. It closes on
 * a pack click or the cancel icon, reporting the pack id or "cancel".
 */
package com.belvarel.skinmaster.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvarel.skinmaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PurchaseCoinTest {

    /**
     * Records each callback event in order, a pack id or "cancel"; JUnit makes a new test instance
     * per test, so it starts empty.
     */
    private final List<String> calls = new ArrayList<>();
    private final PurchaseCallback callback = new PurchaseCallback() {
        public void purchase_click(String id) { calls.add(id); }
        public void cancel() { calls.add("cancel"); }
    };

    /**
     * ShadowDialog.getLatestDialog() is null when no dialog was shown, which the offline test
     * relies on.
     */
    private Dialog open(Activity activity) {
        new PurchaseCoin(activity).showPopupPurchase(callback);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private Activity activity() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
    }

    @Test
    public void offlineShowsErrorToastOnly() {
        Activity activity = activity();
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertNull(open(activity));
        assertEquals(activity.getString(R.string.error_internet), ShadowToast.getTextOfLatestToast());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void opensSixPacksWithCatalogPrices() {
        Activity activity = activity();
        // The popup is opened twice, so the equality below also shows a second opening does not
        // add to purchasePrice.
        open(activity).dismiss();
        Dialog dialog = open(activity);
        assertTrue(dialog.isShowing());
        // The price texts expected from the product catalog, in pack order.
        List<String> prices = Arrays.asList("$0.99", "$1.99", "$3.49", "$5.99", "$7.99", "$9.99");
        assertEquals(prices, PurchaseCoin.purchasePrice);

        RecyclerView grid = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(6, grid.getChildCount());
        for (int i = 0; i < 6; i++) {
            assertEquals(String.valueOf(PurchaseCoin.purchaseCoin[i]), ((TextView) grid.getChildAt(i).findViewById(R.id.count)).getText().toString());
            assertEquals(prices.get(i), ((TextView) grid.getChildAt(i).findViewById(R.id.price)).getText().toString());
        }

        // Back is expected to be ignored: the dialog stays up and no cancel is reported.
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        assertTrue(calls.isEmpty());
    }

    @Test
    public void pickingPackReportsItsIdAndCloses() {
        Dialog dialog = open(activity());
        RecyclerView grid = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        // Child 2 is the third pack, whose id is expected to be coin_pack_4000.
        grid.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("coin_pack_4000"), calls);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelIconClosesAndReportsCancel() {
        Dialog dialog = open(activity());
        dialog.findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cancel"), calls);
        assertFalse(dialog.isShowing());
    }
}
