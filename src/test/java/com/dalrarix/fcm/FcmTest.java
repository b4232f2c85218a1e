/*
 * Robolectric tests for push registration and push messages. The first test starts the home screen
 * as an unknown user. It expects the device token to be stored, the user to be logged out, the
 * screen to restart, and the token to be sent again under id 0. The second test passes a data-only
 * message straight to the messaging service. It checks the notification that results, then fires
 * its content intent and expects the home screen to open on My Orders.
 */
package com.dalrarix.fcm;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dalrarix.R;
import com.dalrarix.ShopTest;
import com.dalrarix.classes.AppClass;
import com.dalrarix.frag_my_orders.MyOrderFragment;
import com.dalrarix.home.HomeScreenActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

public class FcmTest extends ShopTest {

    /**
     * The Robolectric application. Its shadow holds the posted notifications and records the
     * activity that the notification's pending intent starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeScreenSendsTheTokenAnUnknownUserIsLoggedOutAndAGuestsTokenIsSent() throws Exception {
        // User id 99 is stored before the home screen starts, so the token is sent under that id;
        // the test then expects that id to be cleared.
        AppClass.preferences.storeDataIntoPreFerance("USERID", "99");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Checked right after setup, so the token must already be saved while the activity is
        // being set up.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), AppClass.preferences.getValueFromPreferance("FCM_DEVICE_TOKEN"));
        // The logout follows the server's answer, so the test polls for the empty id instead of
        // asserting it at once.
        waitFor(() -> AppClass.preferences.getValueFromPreferance("USERID").isEmpty());
        Intent restart = shadowOf(home).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), restart.getComponent().getClassName());

        // The restarted home screen sends the token again, now as a guest's.
        Robolectric.buildActivity(HomeScreenActivity.class, restart).setup();
        // The devices record is read as text; the fragment "<token>":0 means the token is now
        // registered under id 0.
        waitFor(() -> server("/_dev/devices").contains("\"" + FirebaseInstanceId.getInstance().getToken() + "\":0"));
    }

    @Test
    public void pushMessageOpensMyOrders() throws Exception {
        HashMap<String, String> data = new HashMap<>();
        data.put("type", "order");
        data.put("message", "Your order is on its way");
        // The message has only a data map, so the type and message keys alone must drive the
        // notification.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("default", notification.getChannelId());
        assertEquals(app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your order is on its way", notification.extras.getString(Notification.EXTRA_TEXT));

        // Sending the pending intent starts an activity, which is recorded on the application's
        // shadow and read on the next line.
        notification.contentIntent.send();
        Intent open = shadowOf(app).getNextStartedActivity();
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class, open).setup().get();
        // Runs queued main-thread work, such as the tab switch, before the tab and fragment are
        // checked.
        shadowOf(getMainLooper()).idle();
        // Bottom navigation index 1 is the tab that holds MyOrderFragment.
        assertEquals(1, ((AHBottomNavigation) home.findViewById(R.id.bottomNavigation_Home)).getCurrentItem());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.frame_Home) instanceof MyOrderFragment);
    }
}
