package com.dalrarix;

import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dalrarix.home.HomeScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SmokeTest extends ShopTest {
    @Test
    public void homeLoads() throws Exception {
        final HomeScreenActivity activity = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        waitFor(() -> {
            RecyclerView r = activity.findViewById(R.id.resView_HomeFragment);
            return r != null && r.getAdapter() != null && r.getAdapter().getItemCount() > 0;
        });
    }
}
