package com.dalrarix;

import static org.junit.Assert.assertEquals;

import com.dalrarix.classes.AppClass;
import com.dalrarix.frag_my_orders.MyOrderDetailModel;
import com.dalrarix.js_api_classes.CancelOrderApiCall;
import com.dalrarix.js_api_classes.ForgotPasswordApiCall;
import com.dalrarix.js_api_classes.LoginApiCall;
import com.dalrarix.js_api_classes.MyOrderDetailApiCall;
import com.dalrarix.js_api_classes.PlaceOrderApiCall;
import com.dalrarix.js_api_classes.ResetPasswordApiCall;
import com.dalrarix.js_api_classes.SignUpApiCall;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;
import com.dalrarix.js_listeners.JsOnServiceDoneListenerForModelParsing;
import com.dalrarix.refistration.LoginModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;


/** The stand-in server's rules, driven through the app's own ApiCall classes. */
public class ServerRulesTest extends ShopTest {

    private BaseActivity activity;
    private Object answer;
    private final Listener listener = new Listener();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        AppClass.preferences.storeDataIntoPreFerance("USERID", "1");
    }

    @Test
    public void unverifiedLoginGetsStatus3() throws Exception {
        new SignUpApiCall(activity, "Ann", "Lee", "ann@shop.example", "secret1", listener);
        assertEquals(1, status(await()));
        new LoginApiCall(activity, "ann@shop.example", "secret1", listener);
        assertEquals(3, await());
    }

    @Test
    public void onlyTheIssuedResetTokenIsAccepted() throws Exception {
        new ForgotPasswordApiCall(activity, "demo@shop.example", listener);
        await();
        new ResetPasswordApiCall(activity, "demo@shop.example", "newpass1", "wrong", listener);
        assertEquals(0, status(await()));
        String token = new JSONObject(server("/_dev/codes?email=demo@shop.example")).getString("token");
        new ResetPasswordApiCall(activity, "demo@shop.example", "newpass1", token, listener);
        assertEquals(1, status(await()));
    }

    @Test
    public void serverComputesTheOrderTotal() throws Exception {
        new MyOrderDetailApiCall(activity, placeOrder(), listener, listener);
        // 2 x Cheddar 3.75 with 8 % tax, 1 x Milk 1.50 with 0.05 crv; the sent totals are ignored
        assertEquals(9.65, ((MyOrderDetailModel) await()).getOrder().getOrderTotal(), 0.001);
    }

    @Test
    public void aCancelledOrderCannotBeCancelledAgain() throws Exception {
        String orderId = placeOrder();
        new CancelOrderApiCall(activity, orderId, "Changed my mind", listener);
        assertEquals(1, status(await()));
        new CancelOrderApiCall(activity, orderId, "Changed my mind", listener);
        assertEquals(0, status(await()));
    }

    private String placeOrder() throws Exception {
        new PlaceOrderApiCall(activity, "{'inventories':[{'productId':'5','inventoryId':'5','price':'3.75','qty':'2'},"
                + "{'productId':'4','inventoryId':'4','price':'1.5','qty':'1'}],'orderTotal':'1','subTotal':'1'}", "5551234", listener);
        return ((JSONArray) await()).getJSONObject(0).getString("orderId");
    }

    private Object await() throws Exception {
        waitFor(() -> answer != null);
        Object a = answer;
        answer = null;
        return a;
    }

    private static int status(Object response) throws Exception {
        return ((JSONArray) response).getJSONObject(0).getInt("status");
    }

    private class Listener implements JsOnServiceDoneListener, JsOnServiceDoneListenerForModelParsing,
            MyOrderDetailApiCall.ShowProgress, LoginApiCall.OnServiceDoneListener {
        public void onServiceDone(boolean status, JSONArray jsonArray) { answer = jsonArray; }
        public <T> void onSuccess(boolean status, T model, String message) { answer = model; }
        public <T> void onFail(boolean status, String message) { answer = message; }
        public void onSuccess(boolean result, LoginModel model) { answer = model; }
        public void onServiceFail(boolean result, int status, String message) { answer = status; }
        public void showProgress() { }
        public void hideProgress() { }
    }
}
