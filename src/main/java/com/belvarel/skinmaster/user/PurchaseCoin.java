/*
 * Shows a dialog of coin packs with their store prices and reports the user's choice to a
 * PurchaseCallback. showPopupPurchase first checks the network, then stores the callback and
 * starts an asynchronous inventory query for every purchaseId. The query listener rebuilds the
 * packs list and the static purchasePrice list in purchaseId order, and shows them in a
 * three-column grid. Clicking a pack passes its id to the callback; the cancel image closes the
 * dialog and calls cancel.
 */
package com.belvarel.skinmaster.user;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belvarel.skinmaster.InitClass;
import com.belvarel.skinmaster.ItemList;
import com.belvarel.skinmaster.R;
import com.belvarel.skinmaster.adapter.PurchaseAdapter;
import com.belvarel.skinmaster.lib.ItemClickSupport;
import com.belvarel.skinmaster.utils.IabHelper;
import com.belvarel.skinmaster.utils.IabResult;
import com.belvarel.skinmaster.utils.Inventory;
import com.lanrario.lib.CheckNetwork;

import java.util.ArrayList;

public class PurchaseCoin {

    private Context context;
    /**
     * The dialog's click handlers read this field when they fire, so they use whichever callback
     * the latest successful showPopupPurchase call stored.
     */
    private PurchaseCallback purchaseCallback;
    /**
     * The PurchaseAdapter shares this list, and it is refilled on each query result in the same
     * order as purchaseId.
     */
    private ArrayList<ItemList> packs = new ArrayList<>();
    /**
     * Parallel to purchaseCoin by index; for example, coin_pack_4000 at index 2 pairs with 4000
     * coins.
     */
    public static String[] purchaseId = {"coin_pack_1000","coin_pack_2000","coin_pack_4000","coin_pack_8000","coin_pack_12000","coin_pack_16000"};
    public static long[] purchaseCoin = {1000l,2000l,4000l,8000l,12000l,16000l};
    /**
     * Because this list is static, it keeps the prices from the last successful query across all
     * instances.
     */
    public static ArrayList<String> purchasePrice = new ArrayList<>();

    public PurchaseCoin(Context context){
        this.context = context;
    }

    public void showPopupPurchase(final PurchaseCallback purchaseCallback){
        // Without a connection, only a toast appears and no callback is stored.
        if (CheckNetwork.isInternetAvailable(context)) {
            this.purchaseCallback = purchaseCallback;
            ArrayList<String> additionalSkuList = new ArrayList<String>();
            for(int i = 0 ; i < purchaseId.length ; i++) {
                additionalSkuList.add(purchaseId[i]);
            }
            try {
                // If the helper is null, no query runs and no dialog appears.
                if (InitClass.user.mHelper != null) InitClass.user.mHelper.queryInventoryAsync(true, additionalSkuList, null, mQueryFinishedListener);
            } catch (IabHelper.IabAsyncInProgressException e) {

            }
        }else{
            Toast.makeText(context,R.string.error_internet,Toast.LENGTH_SHORT).show();
        }
    }

    private IabHelper.QueryInventoryFinishedListener mQueryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
        @Override
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            if (result.isFailure()) {

            } else {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The dialog can't be cancelled, so it closes only through a pack click or the
                // cancel image.
                builder.setCancelable(false);
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_purchase, null);
                RecyclerView recyclerView = linearLayout.findViewById(R.id.recycler_view);

                recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
                // Both lists are cleared before they are refilled, so repeated queries do not add
                // duplicate entries.
                purchasePrice.clear();
                packs.clear();
                final PurchaseAdapter adapter = new PurchaseAdapter(context, packs);
                recyclerView.setAdapter(adapter);

                for(int i = 0 ; i < purchaseId.length ; i++) {
                    ItemList item = new ItemList();
                    item.setName(purchaseId[i]);
                    item.setCoin(purchaseCoin[i]);
                    // Each price is looked up by the same id that was sent in the query.
                    item.setPrice(inventory.getSkuDetails(purchaseId[i]).getPrice());
                    purchasePrice.add(inventory.getSkuDetails(purchaseId[i]).getPrice());
                    packs.add(item);
                }
                // The adapter holds packs itself, so one notify after filling refreshes the
                // grid.
                adapter.notifyDataSetChanged();

                ImageView cancel = linearLayout.findViewById(R.id.cancel);
                builder.setView(linearLayout);
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // The default window background is made transparent, so only the inflated layout
                // is visible.
                if (alertDialog.getWindow() != null) {
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                ItemClickSupport.addTo(recyclerView).setOnItemClickListener(
                        new ItemClickSupport.OnItemClickListener() {
                            @Override
                            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                                // Position indexes packs, whose names are the purchaseId
                                // entries.
                                purchaseCallback.purchase_click(packs.get(position).getName());
                                // The callback runs first, and the dialog is dismissed afterwards.
                                alertDialog.dismiss();
                            }
                        }
                );

                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Here the order is reversed: the dialog closes before cancel is reported.
                        alertDialog.dismiss();
                        purchaseCallback.cancel();
                    }
                });

            }
        }
    };
}
