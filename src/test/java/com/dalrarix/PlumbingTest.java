/*
 * Checks the app's shared plumbing. It confirms that startup built the global preferences, font
 * and notification channel, and that ServiceCall routes a reply or a failure to the matching
 * listener callbacks. It also confirms that the cart survives a store and a reload through
 * Preferences. The call helper sends a real login request to the test server and appends one word
 * per callback, so each test compares the order of callbacks as a single string.
 */
package com.dalrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalrarix.api.ServiceCall;
import com.dalrarix.classes.AppClass;
import com.dalrarix.config.Api;
import com.dalrarix.product.ProductListModel;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class PlumbingTest extends ShopTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void appStartsWhole() {
        assertNotNull(AppClass.preferences);
        assertNotNull(AppClass.typeface_firasans_bold);
        // getNotificationChannel returns null when no channel with that id was ever created, so
        // this proves startup made the "default" channel.
        assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("default"));
    }

    @Test
    public void successGoesToResponseTrue() throws Exception {
        assertEquals("on finish true", call(Api.login, "demo123"));
    }

    @Test
    public void failureGoesToResponseFalse() throws Exception {
        assertEquals("on finish false", call(Api.login, "wrong-password"));
    }

    @Test
    public void transportErrorGoesToError() throws Exception {
        // The connection to this address fails, so ServiceCall reaches onError, and the test
        // expects status 0 in the first object of the error array.
        assertEquals("on finish error 0", call("http://127.0.0.1:1/api/login", "demo123"));
    }

    @Test
    public void offlineSendsNothing() throws Exception {
        // With the active network marked disconnected, ServiceCall must skip the request and call
        // only onNoNetwork, so neither "on" nor "finish" appears in the log.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals("offline", call(Api.login, "demo123"));
    }

    @Test
    public void cartSurvivesPreferences() {
        // Gson accepts the single-quoted JSON. isSelectd is left out, so it starts at 0 until the
        // next line sets it.
        ProductListModel pizza = AppClass.getGson().fromJson("{'code':'P-MARGHERITA','type':1,'my_qty':2,'my_price':10.5,"
                + "'lis_attribs':[{'id':1,'name':'Size','typeId':'radio','values':[{'id':2,'name':'Medium'}]}]}", ProductListModel.class);
        pizza.getLis_attribs().get(0).getValues().get(0).setIsSelectd(1);
        ArrayList<ProductListModel> cart = new ArrayList<>();
        cart.add(pizza);
        AppClass.preferences.setListProductModelList("PRODUCT_LIST", cart);
        ProductListModel back = AppClass.preferences.getListProductModel("PRODUCT_LIST").get(0);
        assertEquals(2, back.getMy_qty());
        // Checks that the flag set on the device survives the JSON round trip, not only the
        // quantity.
        assertEquals(1, back.getLis_attribs().get(0).getValues().get(0).getIsSelectd());
    }

    /** Logs in the seed user through ServiceCall and tells which callbacks ran, in order. */
    private String call(String url, String password) throws Exception {
        final StringBuilder log = new StringBuilder();
        HashMap<String, String> params = new HashMap<>();
        params.put("email", "demo@shop.example");
        params.put("password", password);
        new ServiceCall(app, url, params, new ServiceCall.IRestApiListener() {
            public void onResponseTrue(JSONArray response) { log.append(" true"); }
            public void onResponseFalse(JSONArray response) { log.append(" false"); }
            public void onError(JSONArray response) { log.append(" error ").append(response.optJSONObject(0).optInt("status", -1)); }
            public void onNoNetwork() { log.append("offline"); }
            public void onNetowkisOn() { log.append("on"); }
            public void onCallFinish() { log.append(" finish"); }
        });
        // The wait ends at a terminal word: true, false, error with its status, or offline. Since
        // onCallFinish runs before the result callback, "finish" already precedes that word in the
        // log.
        waitFor(() -> log.toString().matches(".*(true|false|error.*|offline)"));
        return log.toString();
    }
}
