/*
 * Builds the home screen: a two-column grid of categories and a banner pager inside a card, both
 * filled from server calls. onCreateView binds the views and then runs the setup, which wires the
 * grid to a HomeCategoriesAdapter, sets up pull-to-refresh and sizes the banner card before the
 * first load. Each load, first or refreshed, starts both the category call and the banner call.
 * Category results replace the adapter's contents, and banner results install a new pager adapter
 * or hide the card. onDestroyView clears the bound view fields, so several callbacks check them
 * for null.
 */
package com.dalrarix.frag_home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.js_api_classes.CategoriesListApiCall;
import com.dalrarix.js_api_classes.GetBannersListApiCall;
import com.dalrarix.js_listeners.JsAddDataAndClearDataFromAdapterListener;
import com.dalrarix.js_listeners.JsOnServiceDoneListenerForListParsing;
import com.dalrarix.js_utils.JsDisableOthetViewOnTouchListener;
import com.dalrarix.js_utils.JsSpacingDecoration;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.utils.autoscrollpager.AutoScrollViewPager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class HomeFragment extends Fragment {

    @BindView(R.id.resView_HomeFragment)
    RecyclerView resViewHomeFragment;
    @BindView(R.id.progressbar_HomwFragment)
    ProgressBar progressbarHomwFragment;
    @BindView(R.id.swipy_HomeFragment)
    SwipyRefreshLayout swipyHomeFragment;
    @BindView(R.id.pager_Homefragment_banner)
    AutoScrollViewPager pagerHomefragmentBanner;
    @BindView(R.id.card_HomeFragment)
    CardView cardHomeFragment;

    Unbinder unbinder;

    /**
     * Points at the grid's adapter, so the category reply can replace its data without knowing the
     * adapter's type.
     */
    private JsAddDataAndClearDataFromAdapterListener adapterListener;

    private BaseActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        // This must run before initlaize, which reads the bound fields.
        unbinder = ButterKnife.bind(this, view);

        initlaize();

        return view;
    }

    private void initlaize() {

        // The host activity must be a BaseActivity, or this cast throws.
        activity = (BaseActivity) getActivity();

        resViewHomeFragment.setNestedScrollingEnabled(false);
        resViewHomeFragment.setLayoutManager(new GridLayoutManager(activity, 2));
        resViewHomeFragment.addItemDecoration(new JsSpacingDecoration(2, 0, false, 0));

        // The adapter starts empty, and the first category reply fills it through adapterListener.
        HomeCategoriesAdapter adapter = new HomeCategoriesAdapter(activity, new ArrayList<CategoriesModel>());
        adapterListener = adapter;
        resViewHomeFragment.setAdapter(adapter);

        SwipyRefreshLayout.OnRefreshListener refreshListener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A pull passes true, so the swipe indicator shows the load instead of the
                // progress bar.
                serviceGetCategoryList(true);
            }
        };

        swipyHomeFragment.setDirection(SwipyRefreshLayoutDirection.TOP);
        swipyHomeFragment.setOnRefreshListener(refreshListener);
        swipyHomeFragment.setColorSchemeColors(ContextCompat.getColor(activity, R.color.colorPrimaryDark));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer math scales the card to the screen. On 1080 by 1920 pixels the width is 1080 *
        // 472 / 480 = 1062 and the height is 1920 * 250 / 800 = 600.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(displayMetrics.widthPixels * 472 / 480, displayMetrics.heightPixels * 250 / 800);
        // Margins are 4 dp on the left, top and right and 2 dp at the bottom, converted to pixels
        // for this device.
        layoutParams.setMargins(JsSystemHelper.dpToPx(activity, 4), JsSystemHelper.dpToPx(activity, 4), JsSystemHelper.dpToPx(activity, 4), JsSystemHelper.dpToPx(activity, 2));
        cardHomeFragment.setLayoutParams(layoutParams);

        // false marks the first load, which shows the progress bar.
        serviceGetCategoryList(false);
    }

    private void serviceGetCategoryList(final boolean isRefreshing) {

        try {

            new CategoriesListApiCall(activity, progressbarHomwFragment, new JsOnServiceDoneListenerForListParsing() {
                @Override
                public <T> void onSuccess(boolean isSuccess, String msg, ArrayList<T> list, String jsonString) {

                    if (isSuccess) {
                        try {
                            // Clearing before adding replaces the grid's contents, so a refresh
                            // does not append a second copy.
                            adapterListener.clearData();
                            adapterListener.addData(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public <T> void onFail(boolean isInternetNotAvailable, String jsonString) {

                }
            }, new CategoriesListApiCall.ShowProgress() {
                @Override
                public void showProgress() {
                    try {
                        // Only the first load shows the progress bar; a refresh relies on the
                        // swipe layout's own indicator.
                        if (!isRefreshing) {
                            if (progressbarHomwFragment != null)
                                progressbarHomwFragment.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void hideProgress() {
                    try {
                        if (!isRefreshing) {
                            if (progressbarHomwFragment != null)
                                progressbarHomwFragment.setVisibility(View.GONE);
                        } else if (swipyHomeFragment.isRefreshing()) {
                            swipyHomeFragment.setRefreshing(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // This call runs on every load, so a refresh also rebuilds the banner pager.
            new GetBannersListApiCall(activity, new JsOnServiceDoneListenerForListParsing() {
                @Override
                public <T> void onSuccess(boolean isSuccess, String msg, ArrayList<T> list, String jsonString) {

                    // A reply marked unsuccessful is handled like a failed call.
                    if (!isSuccess) {
                        onFail(false, jsonString);
                        return;
                    }
                    try {
                        new JsDisableOthetViewOnTouchListener(pagerHomefragmentBanner, R.id.pager_Homefragment_banner);
                        // Each successful reply sets a new adapter. The cast assumes the banner
                        // call returns BannersModel items.
                        pagerHomefragmentBanner.setAdapter(new BannerPagerAdapter(activity, (ArrayList<BannersModel>) list));
                        pagerHomefragmentBanner.setSlideBorderMode(0);
                        pagerHomefragmentBanner.setInterval(4000);
                        pagerHomefragmentBanner.startAutoScroll();

                        // If any pager step above throws, the catch skips this line and the card
                        // keeps its earlier visibility.
                        cardHomeFragment.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public <T> void onFail(boolean isInternetNotAvailable, String jsonString) {
                    try {
                        // This field is null once onDestroyView has unbound the views, so a late
                        // failure reply must not touch it.
                        if (cardHomeFragment != null) {
                            cardHomeFragment.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new GetBannersListApiCall.ShowProgress() {
                @Override
                public void showProgress() {

                }

                @Override
                public void hideProgress() {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the bound view fields; the null checks in the callbacks depend on this.
        unbinder.unbind();
    }

}
