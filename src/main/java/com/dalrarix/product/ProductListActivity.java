/*
 * Shows one category's products as tabs, one tab per subcategory, with a cart button in the
 * header. onCreate binds the views and reads the category id from the launching intent. It then
 * calls initialize, which sets up the toolbar and cart button, requests the subcategory list and
 * registers two local broadcast receivers. When the request succeeds, an extra "All" entry with id
 * 0 is put first, and every entry gets a tab and a FragmentProductList page. Cart changes arrive
 * as broadcasts: each receiver updates the cart button, then forwards the product to every page
 * through updateList, and both receivers are unregistered in onDestroy.
 */
package com.dalrarix.product;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.home.HomeScreenActivity;
import com.dalrarix.js_api_classes.SubCategoriesListApiCall;
import com.dalrarix.js_listeners.JsOnServiceDoneListenerForListParsing;
import com.dalrarix.js_utils.JsFragmentPagerAdapter;
import com.dalrarix.product.cartbutton.CartButton;
import com.dalrarix.product.cartbutton.CartButtonUpdateListener;
import com.dalrarix.product.produslisteners.UpdateOtherFragmentProductListener;
import com.dalrarix.toolbars.ToolbarOne;

import java.util.ArrayList;

public class ProductListActivity extends BaseActivity {

    @BindView(R.id.tabLayout_ProductListActivity)
    TabLayout tabLayoutProductListActivity;

    @BindView(R.id.pager_ProductListActivity)
    ViewPager pagerProductListActivity;

    @BindView(R.id.progressbar_Header_ProductList)
    ProgressBar progressbarHeaderProductList;

    private JsFragmentPagerAdapter adapter;
    /**
     * Filled from the CATEGORY_ID extra before initialize runs; it is sent with the subcategory
     * request and parsed as an integer for the All entry's parent id.
     */
    private String category_id = "";

    /**
     * Taken from the cart button in initialize; both broadcast receivers call it, so they depend
     * on initialize having run first.
     */
    public CartButtonUpdateListener cartButtonUpdateListener;

    /**
     * Holds one page per tab, in tab order, and updateList pushes product changes to each of them.
     */
    ArrayList<UpdateOtherFragmentProductListener> listListeners = new ArrayList<>();

    @BindView(R.id.cartbutton)
    CartButton cartbutton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        // Binding has to come before initialize, which reads the bound views.
        ButterKnife.bind(this);

        // Must run before initialize so the subcategory request uses the passed category id rather
        // than the empty default.
        getIntentData();

        initialize();

    }

    private void initialize() {
        new ToolbarOne(this, getString(R.string.app_name), R.drawable.ic_nav_back_white, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });


        adapter = new JsFragmentPagerAdapter(getSupportFragmentManager());
        cartButtonUpdateListener = cartbutton.getListener();
        // Tapping the cart opens the home screen with OPEN_FOR set to GO_TO_BUCKET and closes this
        // screen.
        cartbutton.setClickOnCartButtonClickListerer(new CartButton.OnCartButtonClickListener() {
            @Override
            public void OnClickOfCartButton() {
                startActivity(new Intent(ProductListActivity.this, HomeScreenActivity.class).putExtra("OPEN_FOR", "GO_TO_BUCKET"));
                finish();
            }
        });
        new SubCategoriesListApiCall(this, category_id, new JsOnServiceDoneListenerForListParsing() {
            @Override
            public <T> void onSuccess(boolean isForMakeRequest, String msg, ArrayList<T> list, String token) {

                // The All entry carries id 0, with the current category as its parent id.
                SubcategoryModel model = new SubcategoryModel();
                model.setId(0);
                model.setParentId(Integer.parseInt(category_id));
                model.setImage("");
                model.setName(getString(R.string.all));

                ArrayList<SubcategoryModel> subcategoryModels = new ArrayList<>();

                subcategoryModels.add(model);
                subcategoryModels.addAll((ArrayList<SubcategoryModel>) list);

                // Index 0 is the All entry; every fetched subcategory has its parent id set to 0.
                // For example, with two subcategories the pager ends up with three pages: All,
                // then both in the order they were received.
                for (int i = 0; i < subcategoryModels.size(); i++) {

                    if(i != 0){
                        subcategoryModels.get(i).setParentId(0);
                    }

                    TabLayout.Tab tab = tabLayoutProductListActivity.newTab();
                    tab.setText(subcategoryModels.get(i).getName());
                    tabLayoutProductListActivity.addTab(tab);

                    // Each page is also kept as an update listener so cart broadcasts reach it.
                    FragmentProductList fragmentProductList = new FragmentProductList(subcategoryModels.get(i));
                    listListeners.add(fragmentProductList);
                    adapter.addFragment(fragmentProductList, subcategoryModels.get(i).getName());
                }

                // The adapter is attached only after all pages are added; setupWithViewPager then
                // rebuilds the tabs from the adapter's page titles.
                pagerProductListActivity.setAdapter(adapter);
                tabLayoutProductListActivity.setupWithViewPager(pagerProductListActivity);

                tabLayoutProductListActivity.setVisibility(View.VISIBLE);
            }

            @Override
            public <T> void onFail(boolean isForNoDataFound, String error_msg) {

            }
        }, new SubCategoriesListApiCall.ShowProgress() {
            @Override
            public void showProgress() {
                progressbarHeaderProductList.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideProgress() {
                progressbarHeaderProductList.setVisibility(View.GONE);
            }
        });

        registerBroadCast();
    }

    private void getIntentData() {
        if (getIntent().getExtras() != null) {
            category_id = getIntent().getStringExtra("CATEGORY_ID");
        }
    }

    /**
     * The action strings must match what the senders use; ProductListAdapter.sendBroadcast sends
     * UPDATE_CART.
     */
    private void registerBroadCast() {
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastUpdateCart, new IntentFilter("UPDATE_CART"));
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastUpdateCartFromOnlyProductDetail, new IntentFilter("UPDATE_CART_FROM_PRODUCT_DETAIL"));
    }

    private void unregisterBroadCast() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastUpdateCart);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastUpdateCartFromOnlyProductDetail);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerBroadCast so the receivers stop getting broadcasts once the activity
        // is gone.
        unregisterBroadCast();
        super.onDestroy();
    }

    /**
     * Handles UPDATE_CART. It passes the product and the ADD_REMOVE flag (true when absent) to the
     * cart button, then refreshes that product on every page; intents without extras are ignored.
     */
    BroadcastReceiver broadcastUpdateCart = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getExtras() != null) {
                ProductListModel productListModel = intent.getExtras().getParcelable("PRODUCT_MODEL");
                cartButtonUpdateListener.onUpdate(productListModel, intent.getBooleanExtra("ADD_REMOVE",true));
                updateList(productListModel);
            }
        }
    };

    /**
     * Handles UPDATE_CART_FROM_PRODUCT_DETAIL. The cart button receives null and false instead of
     * the product, while the product is still passed on to every page.
     */
    BroadcastReceiver broadcastUpdateCartFromOnlyProductDetail = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getExtras() != null) {
                ProductListModel productListModel = intent.getExtras().getParcelable("PRODUCT_MODEL");
                cartButtonUpdateListener.onUpdate(null, false);
                updateList(productListModel);
            }
        }
    };


    /**
     * Generic so any model passes through unchanged; every listener gets the same object, in tab
     * order.
     */
    public <T> void updateList(T model) {
        for (int i = 0; i < listListeners.size(); i++) {
            listListeners.get(i).onUpdateProduct(model);
        }
    }
}
