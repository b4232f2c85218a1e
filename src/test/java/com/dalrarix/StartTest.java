/*
 * Launches the app as the launcher would, by resolving the package's launch intent, and follows
 * the splash screen to the activity it starts. One test waits until the home screen has loaded
 * categories and shown its card from the test server, then draws the window into a PNG. The other
 * walks the bottom navigation tabs and checks which fragment fills the frame for each. It also
 * checks that the middle tab opens a dialog instead of a fragment, and that back from another tab
 * returns to the home fragment.
 */
package com.dalrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dalrarix.frag_bucket.BucketFragment;
import com.dalrarix.frag_home.HomeFragment;
import com.dalrarix.frag_my_orders.MyOrderFragment;
import com.dalrarix.frag_settings.SettingsFragment;
import com.dalrarix.home.HomeScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: the manifest's launcher activity, then the screen it opens. `mvn -B test -Dtest=StartTest` runs it
 * and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends ShopTest {

    /** Launches the app as Android would and returns the screen the splash moves to. */
    static Activity start() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Android installs the app signed (the splash logs the signature's hash); Robolectric's package has none.
        shadowOf(packageManager).getInternalMutablePackageInfo("com.dalrarix").signatures = new Signature[]{new Signature(new byte[]{1})};
        Intent launch = packageManager.getLaunchIntentForPackage("com.dalrarix");
        // Starts whichever activity the manifest names as launcher rather than a fixed class, so
        // the test follows any change of launcher.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Advances the main looper clock by 2.5 s so that delayed work the splash posted within
        // that time runs and starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    @Test
    public void splashOpensHomeWithBannersAndCategories() throws Exception {
        final Activity home = start();
        final RecyclerView categories = home.findViewById(R.id.resView_HomeFragment);
        // The category list and the card fill in only after server replies, so the test polls
        // instead of asserting right after setup.
        waitFor(() -> categories.getAdapter().getItemCount() > 0 && home.findViewById(R.id.card_HomeFragment).getVisibility() == View.VISIBLE);
        assertTrue(home instanceof HomeScreenActivity);

        View screen = home.getWindow().getDecorView();
        // setup has laid out the decor view, so its width and height give the bitmap size. Native
        // graphics mode makes draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Home screen open with " + categories.getAdapter().getItemCount() + " categories; picture: target/start.png");
    }

    @Test
    public void eachTabOpensItsFragmentAndBackReturnsHome() throws Exception {
        HomeScreenActivity home = (HomeScreenActivity) start();
        AHBottomNavigation tabs = home.findViewById(R.id.bottomNavigation_Home);
        // Indexed by tab position. Position 2 holds null because that tab shows a dialog instead
        // of a fragment.
        Class<?>[] fragments = {HomeFragment.class, MyOrderFragment.class, null, BucketFragment.class, SettingsFragment.class};
        // Tab 0 comes last, so the loop also checks the return to the home fragment from another
        // tab.
        for (int tab : new int[]{1, 3, 4, 0}) {
            tabs.setCurrentItem(tab);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[tab], shown(home).getClass());
        }
        tabs.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The selection stays on tab 0, the tab open before, because the middle tab does not
        // switch.
        assertEquals(0, tabs.getCurrentItem());

        ShadowDialog.getLatestDialog().dismiss();
        tabs.setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HomeFragment.class, shown(home).getClass());
    }

    private static Fragment shown(HomeScreenActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_Home);
    }
}
