/*
 * Tests of the My Orders list, the order detail screen and order cancellation, with every order
 * created for real through PlaceOrderApiCall. Before each test, logIn stores user id 1 and builds
 * a SelectPaymentActivity, which is only used as the activity that the API call needs. placeOrder
 * blocks until the call answers and returns the new order id. Later assertions derive expected row
 * text and ids from that value.
 */
package com.dalrarix.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.ShopTest;
import com.dalrarix.classes.AppClass;
import com.dalrarix.frag_bucket.CheckOutObjectModel;
import com.dalrarix.frag_bucket.CheckoutAttrinutesValue;
import com.dalrarix.frag_bucket.CheckoutInventoriesModel;
import com.dalrarix.frag_my_orders.MyOrderDetailActivity;
import com.dalrarix.home.HomeScreenActivity;
import com.dalrarix.js_api_classes.PlaceOrderApiCall;
import com.dalrarix.payment.SelectPaymentActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class OrdersTest extends ShopTest {

    private BaseActivity payment;

    @Before
    public void logIn() {
        // Stored before any screen is built so that every request goes out as user 1.
        AppClass.preferences.storeDataIntoPreFerance("USERID", "1");
        payment = Robolectric.buildActivity(SelectPaymentActivity.class).setup().get();
    }

    @Test
    public void myOrdersTabPagesTheOrdersAndOpensOne() throws Exception {
        // Holds the id of the last order placed, which the list must show first.
        int newest = 0;
        // 21 orders are one more than the 20 rows of the first page, so the 21st can only appear
        // through paging. Each order is 2 × 2.5 + 1 × 2.5 = 7.5.
        for (int i = 0; i < 21; i++) newest = placeOrder("", line("1", "2.5", "2"), line("1", "2.5", "1"));
        // The OPEN_FOR extra set to MYORDER makes the home screen start on the My Orders tab.
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, new Intent().putExtra("OPEN_FOR", "MYORDER")).setup().get();
        RecyclerView list = rows(home, 20);
        assertEquals(20, list.getAdapter().getItemCount());
        View row = list.getLayoutManager().findViewByPosition(0);
        // Product id 1 comes back from the server named Apple; the row shows the first line's
        // product.
        assertEquals("Apple", text(row, R.id.txt_BucketFragmentAdapter_name));
        assertEquals("$ 7.5", text(row, R.id.txt_BucketFragmentAdapter_price));
        // Row 0 holds the newest order, so the list runs newest first.
        assertEquals("Order # " + newest, text(row, R.id.txt_BucketFragmentAdapter_Storename));
        assertEquals("Order placed", text(row, R.id.txt_BucketFragmentAdapter_status));
        assertFalse(text(row, R.id.txt_BucketFragmentAdapter_date).isEmpty());

        // Scrolling to the last loaded row asks for the next page; the count passes 20 once the
        // 21st order arrives.
        list.scrollToPosition(19);
        waitFor(() -> list.getAdapter().getItemCount() > 20);
        list.getLayoutManager().findViewByPosition(19).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(MyOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // With the newest first and ids rising by one per order, position 19 holds newest - 19.
        assertEquals(String.valueOf(newest - 19), detail.getStringExtra("ORDER_ID"));
    }

    @Test
    public void orderDetailShowsTheLinesAndTotals() throws Exception {
        // First line: 2 × 9.5 = 19. Its description and its one attribute name are shown joined by
        // ", ".
        CheckoutInventoriesModel pizza = line("8", "9.5", "2");
        pizza.setProduct_description("Size:Large");
        CheckoutAttrinutesValue cheese = new CheckoutAttrinutesValue();
        cheese.setName("Extras : Cheese");
        pizza.setAttribute_values(new ArrayList<>(Arrays.asList(cheese)));
        // Second line: 3 × 1.5 = 4.5, so the subtotal is 19 + 4.5 = 23.5.
        int id = placeOrder("Ring twice", pizza, line("4", "1.5", "3"));

        MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class,
                new Intent().putExtra("ORDER_ID", id + "")).setup().get();
        RecyclerView lines = detail.findViewById(R.id.resView_MyOrderDetail_inventories);
        // The detail loads asynchronously; the test waits until both line rows are laid out.
        waitFor(() -> lines.getChildCount() == 2);
        View screen = detail.getWindow().getDecorView();
        assertEquals("Order # " + id, text(screen, R.id.txt_BucketFragmentAdapter_Storename));
        assertEquals("Order placed", text(screen, R.id.txt_BucketFragmentAdapter_status));
        assertFalse(text(screen, R.id.txt_BucketFragmentAdapter_date).isEmpty());
        View line = lines.getChildAt(0);
        // The four fields of the first row, joined with spaces; 1.52 is the tax shown for that
        // line.
        assertEquals("Qty 2 $ 9.5 Size:Large, Extras : Cheese $ 1.52", text(line, R.id.txt_MyOrderDetailInventoryadapter_qty) + " "
                + text(line, R.id.txt_MyOrderDetailInventoryadapter_price) + " " + text(line, R.id.txt_MyOrderDetailInventoryadapter_description)
                + " " + text(line, R.id.txt_MyOrderDetailInventoryadapter_tax));
        // The CRV of 0.15 is shown only on the second line's row.
        assertEquals("$ 0.15", text(lines.getChildAt(1), R.id.txt_MyOrderDetailInventoryadapter_crv));
        // Total 25.17 = subtotal 23.5 + tax 1.52 + CRV 0.15.
        assertEquals("$ 23.5 $ 25.17 Ring twice", text(screen, R.id.txt_BucketFragment_Subtotal) + " "
                + text(screen, R.id.txt_BucketFragment_total) + " "
                + text(screen, R.id.txt_BucketFragment_note));
    }

    @Test
    public void cancellingAnOrderUpdatesItsRow() throws Exception {
        placeOrder("", line("3", "0.9", "1"));
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, new Intent().putExtra("OPEN_FOR", "MYORDER")).setup().get();
        RecyclerView list = rows(home, 1);
        // The cancel card on the row opens a bottom sheet dialog, which the next two lines fill in
        // and confirm.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.card_BucketFragmentAdapter_cancelOrer).performClick();
        ShadowDialog.getLatestDialog().<TextView>findViewById(R.id.ed_ContentBottomSheetCancelOrder_reason).setText("Changed my mind");
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ContentBottomSheetCancelOrder_cancelOrder).performClick();

        // The row's status changes in place only after the server answers, so the test polls for
        // Cancelled.
        waitFor(() -> "Cancelled".equals(text(list.getLayoutManager().findViewByPosition(0), R.id.txt_BucketFragmentAdapter_status)));
        // A cancelled order no longer offers the cancel button.
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.card_BucketFragmentAdapter_cancelOrer).getVisibility());
    }

    /** Places an order the way SelectPaymentActivity does and gives back its id. */
    private int placeOrder(String notes, CheckoutInventoriesModel... lines) throws Exception {
        CheckOutObjectModel order = new CheckOutObjectModel();
        order.setInventories(new ArrayList<>(Arrays.asList(lines)));
        order.setNotes(notes);
        // A one-element array lets the lambda hand the result out. The ok flag is ignored, and a
        // null array keeps the wait going.
        JSONArray[] answer = new JSONArray[1];
        // Building the call is enough to send the request; no other method is called on it.
        new PlaceOrderApiCall(payment, new Gson().toJson(order), "5551234", (ok, array) -> answer[0] = array);
        waitFor(() -> answer[0] != null);
        // The new id is the orderId of the first object in the answer.
        return answer[0].getJSONObject(0).getInt("orderId");
    }

    private static CheckoutInventoriesModel line(String productId, String price, String qty) {
        // The model takes strings, so prices and quantities are given as text.
        CheckoutInventoriesModel line = new CheckoutInventoriesModel();
        line.setProductId(productId);
        line.setPrice(price);
        line.setQty(qty);
        return line;
    }

    private static RecyclerView rows(HomeScreenActivity home, int count) throws Exception {
        // Three conditions must hold: the tab's list exists, the adapter holds at least count
        // items, and a child is laid out. Together they make findViewByPosition(0) non-null for
        // callers.
        waitFor(() -> home.findViewById(R.id.resView_MyOrder) != null
                && ((RecyclerView) home.findViewById(R.id.resView_MyOrder)).getAdapter().getItemCount() >= count
                && ((RecyclerView) home.findViewById(R.id.resView_MyOrder)).getChildCount() > 0);
        return home.findViewById(R.id.resView_MyOrder);
    }
}
