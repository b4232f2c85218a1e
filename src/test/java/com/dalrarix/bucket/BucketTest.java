/*
 * Exercises the Bucket tab of the home screen, checkout from it, the payment screen and the
 * payment-status API. openBucket builds HomeScreenActivity, optionally stores a user id and a
 * three-line cart in AppClass.preferences, switches the bottom navigation to item 3 and waits for
 * the rows. product() builds each cart line from a real product-list API answer, choosing
 * attribute values and pricing them the way the list screens do. checkedOut() produces the intent
 * that the payment tests feed to SelectPaymentActivity. Cart preferences and the controller field
 * are shared across a test; tests that stop or reconfigure the server restore it in finally.
 */
package com.dalrarix.bucket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dalrarix.R;
import com.dalrarix.ShopTest;
import com.dalrarix.classes.AppClass;
import com.dalrarix.frag_bucket.BucketFragment;
import com.dalrarix.home.HomeScreenActivity;
import com.dalrarix.js_api_classes.PayApiCall;
import com.dalrarix.js_api_classes.PlaceOrderApiCall;
import com.dalrarix.js_api_classes.ProductListApiCall;
import com.dalrarix.payment.SelectPaymentActivity;
import com.dalrarix.product.ProductAttributeModel;
import com.dalrarix.product.ProductDetailActivity;
import com.dalrarix.product.ProductListModel;
import com.dalrarix.refistration.LoginActivity;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The Bucket tab, checkout from it, placing the order and the payment-status call, against the stand-in server.
 */
public class BucketTest extends ShopTest {

    private ActivityController<HomeScreenActivity> controller;
    private HomeScreenActivity home;

    /** Pauses the home screen, so its Bucket tab's cart receiver leaves the app-wide LocalBroadcastManager. */
    @After
    public void closeHome() {
        // Stepping pause, stop, destroy in lifecycle order lets each callback run; a destroy
        // without the earlier steps would skip them.
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Logs the demo user in (or not), fills the cart with milk x2, cheddar x1 and a medium pizza with cheese, opens the Bucket tab. */
    private void openBucket(boolean loggedIn, boolean filled) throws Exception {
        // The home screen is created before the cart is stored, but the Bucket tab opens only
        // afterwards, so its fragment reads the final cart.
        controller = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        home = controller.get();
        if (loggedIn) AppClass.preferences.storeDataIntoPreFerance("USERID", "1");
        if (filled) {
            ArrayList<ProductListModel> cart = new ArrayList<>();
            // Milk and cheddar come from category 2 with no chosen values; the pizza comes from
            // category 4 with value ids 2 and 4 chosen.
            cart.add(product(2, "P-MILK", 2));
            cart.add(product(2, "P-CHEDDAR", 1));
            cart.add(product(4, "P-MARGHERITA", 1, 2, 4));
            // Written before the tab switch so the fragment's first load already sees three lines.
            AppClass.preferences.setListProductModelList("PRODUCT_LIST", cart);
        }
        // Runs work that setup posted to the main looper before the tab changes.
        shadowOf(Looper.getMainLooper()).idle();
        ((AHBottomNavigation) home.findViewById(R.id.bottomNavigation_Home)).setCurrentItem(3);
        // Waits until the Bucket fragment's view exists and, for a filled cart, until all three
        // rows are bound; an empty cart only needs the empty view.
        waitFor(() -> home.findViewById(R.id.emptyView_Bucket) != null
                && (!filled || rows().getChildCount() == 3));
    }

    /** A product of a category as the list screens make it: parsed from product-details, qty and price set, type-1 values chosen. */
    private ProductListModel product(int category, String code, int qty, int... valueIds) throws Exception {
        // Holds the callback's answer for the polling lambda below, which cannot assign a local.
        AtomicReference<JSONArray> answer = new AtomicReference<>();
        // The category id goes in as a string; the ShowProgress callbacks are empty because
        // nothing is shown.
        new ProductListApiCall(home, category + "", "0", (ok, json) -> answer.set(json), new ProductListApiCall.ShowProgress() {
            public void showProgress() {
            }

            public void hideProgress() {
            }
        });
        waitFor(() -> answer.get() != null);
        // The first object of the answer carries both the category's attributes and its products;
        // each is parsed with Gson into typed lists.
        ArrayList<ProductAttributeModel> attributes = AppClass.getGson().fromJson(answer.get().getJSONObject(0).getJSONArray("attributes").toString(),
                new TypeToken<ArrayList<ProductAttributeModel>>() {}.getType());
        ArrayList<ProductListModel> products = AppClass.getGson().fromJson(answer.get().getJSONObject(0).getJSONArray("products").toString(),
                new TypeToken<ArrayList<ProductListModel>>() {}.getType());
        for (ProductListModel p : products) {
            if (!p.getCode().equals(code)) continue;
            p.setMy_qty(qty);
            double price = 0;
            // The base price is that of the default inventory; if several are marked default, the
            // last one wins.
            for (ProductListModel.Inventories inv : p.getInventories()) if (inv.getIs_default() == 1) price = inv.getPrice();
            // For type-1 products the price is rebuilt from zero as the sum of inventories whose
            // first combination matches a chosen value id, e.g. ids 2 and 4 add the inventory for
            // value 2 to the one for value 4.
            if (p.getType() == 1) {
                p.setLis_attribs(attributes);
                price = 0;
                for (int id : valueIds) {
                    // Chosen values are marked on the attribute list attached to the product, so
                    // the stored cart line carries the selection.
                    for (ProductAttributeModel a : attributes) for (ProductAttributeModel.Values v : a.getValues()) if (v.getId() == id) v.setIsSelectd(1);
                    for (ProductListModel.Inventories inv : p.getInventories()) if (inv.getCombinations().get(0).getAttrValueId() == id) price += inv.getPrice();
                }
            }
            // Stored as the line's own price; aLineWithoutItsOwnPriceShowsTheDefaultPrice later
            // sets it to 0.
            p.setMy_price(price);
            return p;
        }
        // Reached only when no product of the category has that code; the message is the code.
        throw new AssertionError(code);
    }

    private RecyclerView rows() {
        return home.findViewById(R.id.resView_Bucket);
    }

    private View row(int i, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so callers
        // first wait for the row count.
        return rows().findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private String rowText(int i, int id) {
        return ((TextView) row(i, id)).getText().toString();
    }

    private static AlertDialog dialog() {
        // Null when the newest dialog is of another kind or there is none, which lets callers poll
        // with dialog() != null.
        return ShadowDialog.getLatestDialog() instanceof AlertDialog ? (AlertDialog) ShadowDialog.getLatestDialog() : null;
    }

    private static String message(AlertDialog d) {
        // android.R.id.message is the TextView in which AlertDialog shows its message.
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps checkout; the looper then runs, which re-enables ButterKnife's debounced clicks. */
    private void tapCheckout() {
        home.findViewById(R.id.imgClickCart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps checkout until the store-status answer has arrived and the tap gives a result. */
    private void checkout(Callable<Boolean> done) throws Exception {
        waitFor(() -> {
            // Each poll taps again, since a tap made before the store-status answer arrives
            // produces nothing observable.
            tapCheckout();
            return done.call();
        });
    }

    @Test
    public void bucketListsTheCartWithAttributesTaxAndCrv() throws Exception {
        openBucket(true, true);
        assertEquals("Milk 1 L", rowText(0, R.id.txt_BucketFragmentAdapter_name));
        assertEquals("$ 0.10", rowText(0, R.id.txt_BucketFragmentAdapter_crv));
        assertEquals("$ 0.30", rowText(1, R.id.txt_BucketFragmentAdapter_tax));
        assertEquals("Medium,Cheese", rowText(2, R.id.txt_BucketfragmentAdapter_atrriblist));
        // Total of the three lines with tax and CRV; plusAndMinus shows that one more milk adds
        // $1.55, since 19.03 + 1.55 gives its 20.58.
        assertEquals("$ 19.03", text(R.id.txt_BucketFragment_total));
        // The clear action shows only when the cart has lines; the empty-cart test expects
        // INVISIBLE.
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_Toolbar_clear).getVisibility());
    }

    @Test
    public void aLineWithoutItsOwnPriceShowsTheDefaultPrice() throws Exception {
        openBucket(true, true);
        ArrayList<ProductListModel> cart = AppClass.preferences.getListProductModel("PRODUCT_LIST");
        // Zero means the line has no price of its own, so the row has to fall back to the default
        // inventory price.
        cart.get(0).setMy_price(0);
        AppClass.preferences.setListProductModelList("PRODUCT_LIST", cart);
        RecyclerView.Adapter<?> before = rows().getAdapter();
        // Pausing and resuming makes the fragment rebuild its list from the stored cart.
        controller.pause().resume();
        // Waits for a different adapter instance, not just three rows, so the old rows showing the
        // earlier price are never read.
        waitFor(() -> rows().getAdapter() != before && rows().getChildCount() == 3);
        assertEquals("$ 3", rowText(0, R.id.txt_BucketFragmentAdapter_price));
    }

    @Test
    public void plusAndMinusChangeTheQuantityAndTotal() throws Exception {
        openBucket(true, true);
        row(0, R.id.txt_BucketFragmentAdapter_qtyPlus).performClick();
        // Waits because the row is re-bound after the click returns, not within it.
        waitFor(() -> rowText(0, R.id.ed_BucketFragmentAdapter_qty).equals("3"));
        assertEquals("$ 20.58", text(R.id.txt_BucketFragment_total));
        // CRV goes from 0.10 for two milks to 0.15 for three, i.e. 0.05 per unit.
        assertEquals("$ 0.15", rowText(0, R.id.txt_BucketFragmentAdapter_crv));
        row(0, R.id.txt_BucketFragmentAdapter_qtyMinus).performClick();
        waitFor(() -> rowText(0, R.id.ed_BucketFragmentAdapter_qty).equals("2"));
        // The minus is written back to preferences as well as shown.
        assertEquals(2, AppClass.preferences.getListProductModel("PRODUCT_LIST").get(0).getMy_qty());
        assertEquals("$ 19.03", text(R.id.txt_BucketFragment_total));
    }

    @Test
    public void removingALineAsksFirst() throws Exception {
        openBucket(true, true);
        // Row 1 is cheddar; the click only opens a confirmation, and nothing is removed until it
        // is accepted.
        row(1, R.id.img_BucketFragmentAdapter_removefromcart).performClick();
        assertEquals(home.getString(R.string.sure_want_to_remove_from_cart), message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> rows().getChildCount() == 2);
        // With cheddar gone, the pizza moves from index 2 to index 1.
        assertEquals("Margherita", AppClass.preferences.getListProductModel("PRODUCT_LIST").get(1).getName());
    }

    @Test
    public void removeTappedWhileTheRowsRedrawDoesNothing() throws Exception {
        openBucket(true, true);
        // Both views are taken before any tap; the plus click re-binds the rows, so the remove
        // tapped on the old row must neither open a dialog nor undo the plus (quantity 3).
        View plus = row(0, R.id.txt_BucketFragmentAdapter_qtyPlus), remove = row(0, R.id.img_BucketFragmentAdapter_removefromcart);
        plus.performClick();
        remove.performClick();
        assertEquals(null, dialog());
        assertEquals(3, AppClass.preferences.getListProductModel("PRODUCT_LIST").get(0).getMy_qty());
    }

    @Test
    public void tappingALineOpensItsDetail() throws Exception {
        openBucket(true, true);
        // Row 2 is the pizza; the detail intent carries the cart model under PRODUCT_MODEL.
        rows().findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P-MARGHERITA", ((ProductListModel) next.getParcelableExtra("PRODUCT_MODEL")).getCode());
    }

    @Test
    public void emptyCartShowsTheEmptyView() throws Exception {
        openBucket(true, false);
        waitFor(() -> home.findViewById(R.id.emptyView_Bucket).getVisibility() == View.VISIBLE);
        // INVISIBLE, not GONE, for the clear action, while the cart button is fully GONE.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.txt_Toolbar_clear).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.cartbutton).getVisibility());
    }

    /** A product list's plus on an empty Bucket tab (the search sheet sends the same broadcast). */
    private void addFromAList() throws Exception {
        // The broadcast is sent only once the empty view shows, i.e. after the fragment is up to
        // receive it.
        waitFor(() -> home.findViewById(R.id.emptyView_Bucket).getVisibility() == View.VISIBLE);
        // UPDATE_CART with the product under PRODUCT_MODEL, sent through the app-wide
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("UPDATE_CART").putExtra("PRODUCT_MODEL", product(2, "P-MILK", 1)));
        waitFor(() -> rows().getChildCount() == 1);
        assertEquals(View.GONE, home.findViewById(R.id.emptyView_Bucket).getVisibility());
    }

    @Test
    public void anEmptyBucketShowsALineAddedElsewhere() throws Exception {
        openBucket(true, false);
        addFromAList();
    }

    @Test
    public void aBucketTheSystemRecreatedShowsALineAddedElsewhere() throws Exception {
        openBucket(true, false);
        // commitNow swaps in a fresh BucketFragment synchronously, as after a system recreation,
        // so the new instance must register for cart broadcasts itself.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.frame_Home, new BucketFragment()).commitNow();
        addFromAList();
    }

    @Test
    public void clearEmptiesTheCartAfterConfirming() throws Exception {
        openBucket(true, true);
        home.findViewById(R.id.txt_Toolbar_clear).performClick();
        assertEquals(home.getString(R.string.sure_want_to_clear_cart), message(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> home.findViewById(R.id.emptyView_Bucket).getVisibility() == View.VISIBLE);
        assertEquals(0, AppClass.preferences.getListProductModel("PRODUCT_LIST").size());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.txt_Toolbar_clear).getVisibility());
    }

    @Test
    public void checkoutRefusesAMissingOrNonNumericPhone() throws Exception {
        openBucket(true, true);
        EditText phone = home.findViewById(R.id.ed_BucketFragment_phoneNumber);
        // With the phone empty, the error is set during the tap itself, so no wait is needed.
        tapCheckout();
        assertEquals(home.getString(R.string.please_enter_phone_number), phone.getError().toString());
        // The dash makes the text non-numeric, which gives the second error.
        phone.setText("555-12");
        tapCheckout();
        assertEquals(home.getString(R.string.str_field_only_accepts_number), phone.getError().toString());
    }

    @Test
    public void checkoutSendsAGuestToLogin() throws Exception {
        // No USERID is stored, so checkout starts LoginActivity instead of going on to payment.
        openBucket(false, true);
        ((EditText) home.findViewById(R.id.ed_BucketFragment_phoneNumber)).setText("5551234");
        tapCheckout();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void checkoutRefusesWhileTheStoreIsClosed() throws Exception {
        // The dev endpoint sets the store hours and closed flag; finally restores a store open all
        // day.
        server("/_dev/store?startTime=09:00:00&endTime=21:00:00&closed=1");
        try {
            openBucket(true, true);
            ((EditText) home.findViewById(R.id.ed_BucketFragment_phoneNumber)).setText("5551234");
            // The hours appear in 12-hour form: 09:00:00 becomes 09:00 AM and 21:00:00 becomes
            // 09:00 PM.
            checkout(() -> dialog() != null && message(dialog()).contains("09:00 AM to 09:00 PM"));
            assertTrue(message(dialog()).startsWith(home.getString(R.string.store_closed_message)));
            // A refused checkout starts no activity.
            assertEquals(null, shadowOf(home).getNextStartedActivity());
        } finally {
            server("/_dev/store?startTime=00:00:00&endTime=23:59:59&closed=0");
        }
    }

    /** Checks out the filled cart with a phone and a note; returns the intent that opens the payment screen. */
    private Intent checkedOut() throws Exception {
        openBucket(true, true);
        ((EditText) home.findViewById(R.id.ed_BucketFragment_phoneNumber)).setText("5551234");
        ((EditText) home.findViewById(R.id.ed_BucketFragment_note)).setText("Ring twice");
        AtomicReference<Intent> next = new AtomicReference<>();
        checkout(() -> {
            // getNextStartedActivity removes the intent from the queue, so it is kept here to be
            // returned.
            next.set(shadowOf(home).getNextStartedActivity());
            return next.get() != null;
        });
        return next.get();
    }

    @Test
    public void checkoutSendsTheOrderToPayment() throws Exception {
        Intent next = checkedOut();
        assertEquals(SelectPaymentActivity.class.getName(), next.getComponent().getClassName());
        // The order total travels as a plain string, without the "$ " the Bucket tab shows.
        assertEquals("19.03", next.getStringExtra("ORDER_TOTAL"));
        assertEquals("5551234", next.getStringExtra("PHONE"));
        JSONObject order = new JSONObject(next.getStringExtra("ORDER"));
        assertEquals("Ring twice", order.getString("notes"));
        // Lines keep cart order (milk, cheddar, pizza); a chosen value is sent with a name of the
        // form "Attribute : Value".
        JSONArray lines = order.getJSONArray("inventories");
        assertEquals(3, lines.length());
        assertEquals("4", lines.getJSONObject(0).getString("inventoryId"));
        assertEquals("Extras : Cheese", lines.getJSONObject(2).getJSONArray("attribute_values").getJSONObject(0).getString("name"));
    }

    @Test
    public void payPlacesTheOrderAndOpensMyOrders() throws Exception {
        // The payment screen is built from the checkout intent, so it shows the same total.
        SelectPaymentActivity pay = Robolectric.buildActivity(SelectPaymentActivity.class, checkedOut()).setup().get();
        TextView total = pay.findViewById(R.id.txt_SelectPayment_total);
        assertEquals("Pay $19.03", total.getText().toString());
        total.performClick();
        waitFor(() -> dialog() != null && message(dialog()).equals(pay.getString(R.string.message_order_placeed)));
        // After a placed order the cart is empty and the phone is stored in preferences.
        assertEquals(0, AppClass.preferences.getListProductModel("PRODUCT_LIST").size());
        assertEquals("5551234", AppClass.preferences.getValueFromPreferance("PHONE"));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the start the OK button posted, so the next started activity can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(pay).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("MYORDER", next.getStringExtra("OPEN_FOR"));
    }

    @Test
    public void payShowsTheServersRefusalOrAnUnreachableServer() throws Exception {
        Intent order = checkedOut();
        SelectPaymentActivity pay = Robolectric.buildActivity(SelectPaymentActivity.class, order).setup().get();
        // The closed flag makes the server refuse the order; its message appears in the snackbar
        // and the cart keeps its three lines.
        server("/_dev/store?closed=1");
        try {
            pay.findViewById(R.id.txt_SelectPayment_total).performClick();
            waitFor(() -> !snackbar(pay).isEmpty());
            assertEquals("Store is closed", snackbar(pay));
            assertEquals(3, AppClass.preferences.getListProductModel("PRODUCT_LIST").size());
        } finally {
            server("/_dev/store?closed=0");
        }
        // A fresh payment screen, so the snackbar check cannot see the refusal already shown on
        // the first one.
        SelectPaymentActivity unreachable = Robolectric.buildActivity(SelectPaymentActivity.class, order).setup().get();
        stopServer();
        try {
            unreachable.findViewById(R.id.txt_SelectPayment_total).performClick();
            waitFor(() -> !snackbar(unreachable).isEmpty());
            assertEquals(3, AppClass.preferences.getListProductModel("PRODUCT_LIST").size());
        } finally {
            startServer();
        }
    }

    @Test
    public void payApiCallUpdatesThePaymentStatus() throws Exception {
        AtomicReference<JSONArray> placed = new AtomicReference<>();
        String order = checkedOut().getStringExtra("ORDER");
        // Places the order directly through the API; the first object of its answer carries the
        // orderId used below.
        new PlaceOrderApiCall(home, order, "5551234", (ok, json) -> placed.set(json));
        waitFor(() -> placed.get() != null);
        AtomicReference<Boolean> paid = new AtomicReference<>();
        new PayApiCall(home, placed.get().getJSONObject(0).getString("orderId"), (ok, json) -> paid.set(ok));
        waitFor(() -> paid.get() != null);
        assertTrue(paid.get());
        // Reset so the second wait sees only the answer to the call made with the server down.
        paid.set(null);
        stopServer();
        try {
            new PayApiCall(home, placed.get().getJSONObject(0).getString("orderId"), (ok, json) -> paid.set(ok));
            waitFor(() -> paid.get() != null);
            // An unreachable server is reported as ok == false through the same callback.
            assertFalse(paid.get());
        } finally {
            startServer();
        }
    }
}
