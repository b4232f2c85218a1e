/*
 * Runs the app's main screen. A five-tab bottom bar swaps fragments into one frame, and the search
 * tab or the search text opens a bottom sheet that queries products and lists them. The tab
 * listener records current_tab, so selecting the shown tab again does nothing, and the search tab
 * can hand the highlight back to the tab that was showing. Each sheet gets a holder whose views
 * are bound by ButterKnife. While the sheet is shown, the holder reacts to cart broadcasts and
 * passes results from the detail screen to the adapter of its latest search. Incoming intents and
 * the back key also move between tabs.
 */
package com.dalrarix.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.classes.AppClass;
import com.dalrarix.config.RequestCode;
import com.dalrarix.frag_bucket.BucketFragment;
import com.dalrarix.frag_home.HomeFragment;
import com.dalrarix.frag_my_orders.MyOrderFragment;
import com.dalrarix.frag_settings.SettingsFragment;
import com.dalrarix.js_api_classes.SearchProductListApiCall;
import com.dalrarix.js_dialogs.JsCommonDialog;
import com.dalrarix.js_listeners.JsOnAdapterItemClickListener;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;
import com.dalrarix.js_utils.JsDisableOthetViewOnTouchListener;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.product.ProductAttributeModel;
import com.dalrarix.product.ProductDetailActivity;
import com.dalrarix.product.ProductListAdapter;
import com.dalrarix.product.ProductListModel;
import com.dalrarix.product.cartbutton.CartButton;
import com.dalrarix.product.cartbutton.CartButtonUpdateListener;
import com.dalrarix.product.produslisteners.UpdateProductlistAdapterListener;
import com.dalrarix.toolbars.ToolbarHome;
import com.google.gson.reflect.TypeToken;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeScreenActivity extends BaseActivity {

    @BindView(R.id.txt_Search)
    TextView txtSearch;
    @BindView(R.id.rel_Search)
    CoordinatorLayout relSearch;
    @BindView(R.id.bottomNavigation_Home)
    AHBottomNavigation bottomNavigationHome;
    @BindView(R.id.frame_Home)
    FrameLayout frameHome;
    @BindView(R.id.appBar_HomeScreen)
    AppBarLayout appBarHomeScreen;
    ToolbarHome toolbarHome;

    /**
     * Holds the most recently created search sheet, so onNewIntent can dismiss it before jumping
     * to the bucket tab.
     */
    private BottomSheetDialog bottomSheetDialog;

    /**
     * Index of the tab whose fragment is shown. It starts at -1, meaning none yet, so the first
     * selection of any tab passes the guards in the tab listener.
     */
    private int current_tab=-1;
    /**
     * Set to the holder of each newly opened sheet. onActivityResult forwards the edited product
     * from the detail screen through it.
     */
    private UpdateProductlistAdapterListener updateProductlistAdapterListener;//bottomSheetDialog to Main Listener
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(this);
        setContentView(R.layout.activity_home_screen);
        // Binding has to happen before initialize, because setBottomNavigation works on the bound
        // bottomNavigationHome.
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {

        toolbarHome= new ToolbarHome(this, getString(R.string.app_name),0, R.drawable.clear,false,false, new ToolbarHome.OnClickOfToolbarButton() {
            @Override
            public void onRightButtonClick(int id) {
                // The toolbar's right button only clears the cart while the bucket tab (index 3)
                // is selected; on other tabs it does nothing.
                if(bottomNavigationHome.getCurrentItem()==3)
                    confirmCLearCart();
            }

            @Override
            public void onBackPressedButton(int id) {

            }
        });
        setBottomNavigation();

    }

    /**
     * Asks for confirmation first. Only the positive button empties the list stored under
     * PRODUCT_LIST.
     */
    private void confirmCLearCart() {
        new JsCommonDialog(this, R.string.clear, getString(R.string.sure_want_to_clear_cart), R.string.clear, R.string.cancel, new JsCommonDialog.OnButtonClickListener() {
            @Override
            public void onPositiveButtonClick() {
                ArrayList<ProductListModel> listProductModel = AppClass.preferences.getListProductModel("PRODUCT_LIST");
                listProductModel.clear();
                AppClass.preferences.setListProductModelList("PRODUCT_LIST",listProductModel);
                // Rebuilding the bucket fragment after the list is emptied shows the empty cart,
                // and setbucektFragment then hides the clear button because the stored size is 0.
                setbucektFragment();
            }

            @Override
            public void onNegatievButtonClick() {
                //dailog cancel
            }
        }).show();
    }
    /**
     * A fixed list of suggestions that the sheet's search view offers before any query is typed.
     */
    private String[] getSuggestions() {
        return new String[]{"ACategory", "BCategory", "CCategory", "DCategory", "ECategory", "FCategory"};
    }


    /**
     * The order in which items are added fixes the tab indices used everywhere else: 0 home, 1
     * orders, 2 search, 3 bucket, 4 settings.
     */
    private void setBottomNavigation() {
        String tabHome=getString(R.string.home);
        String tab_my_orders=getString(R.string.my_orders);
        String tab_search=getString(R.string.search);
        String tab_bucket=getString(R.string.Bucket);
        String tab_settings=getString(R.string.Settings);

        Drawable drawable_home=ContextCompat.getDrawable(this,R.drawable.ic_nav_home);
        Drawable drawable_my_orders=ContextCompat.getDrawable(this,R.drawable.ic_nav_my_orders);
        Drawable drawable_search=ContextCompat.getDrawable(this,R.drawable.ic_search_black);
        Drawable drawable_bucket=ContextCompat.getDrawable(this,R.drawable.ic_nav_cart);
        Drawable drawable_settings=ContextCompat.getDrawable(this,R.drawable.ic_settings);

        // Create items
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(tabHome, drawable_home);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(tab_my_orders, drawable_my_orders);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(tab_search, drawable_search);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(tab_bucket, drawable_bucket);
        AHBottomNavigationItem item5 = new AHBottomNavigationItem(tab_settings, drawable_settings);

        // Add items
        bottomNavigationHome.addItem(item1);
        bottomNavigationHome.addItem(item2);
        bottomNavigationHome.addItem(item3);
        bottomNavigationHome.addItem(item4);
        bottomNavigationHome.addItem(item5);


        // Change colors
        bottomNavigationHome.setAccentColor(ContextCompat.getColor(this,R.color.colorPrimary));
        bottomNavigationHome.setInactiveColor(ContextCompat.getColor(this,R.color.color_818181));

        bottomNavigationHome.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigationHome.setTranslucentNavigationEnabled(true);
        bottomNavigationHome.setForceTint(true);
        // Each content tab swaps the fragment and sets whether the search bar is visible. The
        // search bar is shown only on home.
        bottomNavigationHome.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                switch (position) {
                    case 0:

                        // The guard skips rebuilding the fragment when the shown tab is selected
                        // again. For example, tapping home while current_tab is 0 leaves
                        // everything as it is.
                        if(current_tab!=0 ){
                            current_tab=position;
                            setHomeFragment();
                            relSearch.setVisibility(View.VISIBLE);
                        }

                        break;
                    case 1:

                        if(current_tab!=1 ){
                            current_tab=position;
                            setmy_ordersFragment();
                            relSearch.setVisibility(View.GONE);
                        }
                        break;
                    case 2:
                        // Search tab opens the search sheet and keeps the previous tab selected
                        bottomNavigationHome.post(new Runnable() {
                            @Override
                            public void run() {
                                bottomNavigationHome.setCurrentItem(current_tab);
                                showSearchContentBottomSheetDialog();
                            }
                        });

                        break;
                    case 3:
                        if(current_tab!=3 ){
                            current_tab=position;
                            setbucektFragment();
                            relSearch.setVisibility(View.GONE);
                        }

                        break;
                    case 4:
                        if(current_tab!=4 ){
                            current_tab=position;
                            setSettingsFragment();
                            relSearch.setVisibility(View.GONE);
                        }
                        break;
                }

                // Returning true accepts the selection for every position, including the search
                // tab whose highlight is reverted above.
                return true;
            }
        });

        // The first tab is chosen after the bar is laid out. An intent whose OPEN_FOR extra is
        // "MYORDER" starts on orders (1). Any other value, no extras, or no OPEN_FOR starts on
        // home (0).
        bottomNavigationHome.post(new Runnable() {
            @Override
            public void run() {
                if(getIntent().getExtras()!=null){
                    if("MYORDER".equals(getIntent().getStringExtra("OPEN_FOR"))){
                        bottomNavigationHome.setCurrentItem(1,true);

                    }else{
                        bottomNavigationHome.setCurrentItem(0,true);
                    }

                }else{
                    bottomNavigationHome.setCurrentItem(0,true);
                }
            }
        });

    }

    private void setHomeFragment() {
        toolbarHome.setRightVisibleOrGone(false);

        FragmentManager fm = getSupportFragmentManager();
        // Popping the whole back stack inclusively means each tab switch starts from an empty
        // stack instead of piling up earlier transactions.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in,
                android.R.anim.fade_out);
        HomeFragment homeFragment =new HomeFragment();
        ft.replace(R.id.frame_Home, homeFragment);
        ft.commit();
    }
    private void setmy_ordersFragment() {
        toolbarHome.setRightVisibleOrGone(false);

        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in,
                android.R.anim.fade_out);
        MyOrderFragment myOrderFragment =new MyOrderFragment();
        ft.replace(R.id.frame_Home, myOrderFragment);
        ft.commit();
    }

    private void setbucektFragment() {
        // The clear button appears only when the stored cart has at least one product. With 0
        // items it is hidden.
        if(AppClass.preferences.getListProductModel("PRODUCT_LIST").size()>0)
            toolbarHome.setRightVisibleOrGone(true);
        else
            toolbarHome.setRightVisibleOrGone(false);

        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in,
                android.R.anim.fade_out);
        // The toolbar is handed to the bucket fragment, unlike the other tabs' fragments.
        BucketFragment bucketFragment =new BucketFragment(toolbarHome);
        ft.replace(R.id.frame_Home, bucketFragment);
        ft.commit();
    }

    private void setSettingsFragment() {
        toolbarHome.setRightVisibleOrGone(false);
        FragmentManager fm = getSupportFragmentManager();
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = fm.beginTransaction();
        ft.setCustomAnimations(android.R.anim.fade_in,
                android.R.anim.fade_out);
        SettingsFragment settingsFragment =new SettingsFragment();
        ft.replace(R.id.frame_Home, settingsFragment);
        ft.commit();
    }
    public void logoutFromFacebook(){
        LoginManager.getInstance().logOut();
    }

/**
 * Each call builds a new sheet and holder. The previous holder stays reachable only until
 * updateProductlistAdapterListener and bottomSheetDialog are overwritten here.
 */
private void showSearchContentBottomSheetDialog(){
    bottomSheetDialog = new BottomSheetDialog(this);
    SearchBottomSheetDialogHolder holder = new SearchBottomSheetDialogHolder(bottomSheetDialog);
    updateProductlistAdapterListener = holder;
    View dialogView = getLayoutInflater().inflate(R.layout.content_bottomsheet_searchview, null);
    // Fills the holder's @BindView fields from the inflated layout. The holder's views must not be
    // used before this line.
    Unbinder unbinder = ButterKnife.bind(holder, dialogView);
    bottomSheetDialog.setContentView(dialogView);
    bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            unbinder.unbind();
        }
    });
    // The design library's sheet container is looked up so its behavior can be forced to expanded.
    // The posted runnable runs after the sheet view has been laid out.
    final FrameLayout bottomSheet = bottomSheetDialog.findViewById(android.support.design.R.id.design_bottom_sheet);
    bottomSheet.post(new Runnable() {
        @Override
        public void run() {
            BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    });
    // setInitlize has to run before show(), because it installs the OnShowListener that registers
    // the cart receiver for this showing.
    holder.setInitlize();
    bottomSheetDialog.show();
}

   /**
    * Wraps one search sheet: its bound views, its cart button, and the adapter listener of its
    * latest result list. Being an inner class, it reads current_tab and bottomNavigationHome from
    * the activity.
    */
   public class SearchBottomSheetDialogHolder implements UpdateProductlistAdapterListener {
        @BindView(R.id.searchView_BottomSheet)
        MaterialSearchView searchViewBottomSheet;
        @BindView(R.id.resView_BottomSheet)
        RecyclerView resViewBottomSheet;

        @BindView(R.id.progressbar_BottomSheet)
        ProgressBar progressbarBottomSheet;
        @BindView(R.id.cartbutton)
        CartButton cartbutton;
        /**
         * Taken from the sheet's cart button in setInitlize. The cart broadcast receiver updates
         * the button through it.
         */
        public CartButtonUpdateListener cartButtonUpdateListener;//BottomSheetDialog->and its CartButton Listener


       /**
        * Points at the ProductListAdapter of the latest search that returned at least one product.
        * It is left unchanged when a later search returns nothing.
        */
       UpdateProductlistAdapterListener productListener;//BottomSheetDialoglistAdapterListener to Adapter Listener


        BottomSheetDialog sheetDialog;
        public SearchBottomSheetDialogHolder(BottomSheetDialog sheetDialog){
            this.sheetDialog=sheetDialog;
        }

        public void setInitlize(){
            // Pressing the sheet's cart button closes the sheet and selects the bucket tab.
            cartButtonUpdateListener = this.cartbutton.getListener();
            cartbutton.setClickOnCartButtonClickListerer(new CartButton.OnCartButtonClickListener() {
                @Override
                public void OnClickOfCartButton() {
                    sheetDialog.dismiss();
                    bottomNavigationHome.setCurrentItem(3);
                }
            });

            // The receiver is registered when the sheet shows and unregistered when it is
            // dismissed, so UPDATE_CART broadcasts reach it only while this sheet is visible.
            sheetDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    LocalBroadcastManager.getInstance(HomeScreenActivity.this).registerReceiver(broadcastUpdateCart,new IntentFilter("UPDATE_CART"));
                }
            });

            sheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    LocalBroadcastManager.getInstance(HomeScreenActivity.this).unregisterReceiver(broadcastUpdateCart);
                }
            });

            setSearchView();
            resViewBottomSheet.setLayoutManager(new LinearLayoutManager(HomeScreenActivity.this));
            // Opens the search view, keyboard and suggestions 200 ms later on the main thread,
            // after the sheet has been shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSearchViews();
                }
            },200);
        }
        /**
         * Reacts to UPDATE_CART broadcasts that carry extras. A PRODUCT_MODEL parcel and an
         * ADD_REMOVE flag, which defaults to true, are passed on to the cart button.
         */
        BroadcastReceiver broadcastUpdateCart = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent.getExtras()!=null){
                    ProductListModel model = intent.getExtras().getParcelable("PRODUCT_MODEL");
                    // Over the Bucket tab its own receiver writes the cart; this one only refreshes the bar.
                    if(current_tab==3) cartButtonUpdateListener.onUpdate(null,false);
                    else cartButtonUpdateListener.onUpdate(model,intent.getBooleanExtra("ADD_REMOVE",true));
                }
            }
        };

        @SuppressLint("ClickableViewAccessibility")
        private void setSearchView() {
            searchViewBottomSheet.setVoiceSearch(false);
            searchViewBottomSheet.setEllipsize(true);
            // Closing the search view also dismisses the whole sheet. The sheet has no separate
            // close control in this code.
            searchViewBottomSheet.setSuggestions(getSuggestions());
            searchViewBottomSheet.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
                @Override
                public void onSearchViewShown() {

                }

                @Override
                public void onSearchViewClosed() {
                    sheetDialog.dismiss();
                }

            });

            searchViewBottomSheet.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Submitting runs the same search as typing. Returning true marks the submit
                    // as handled.
                    onQueryTextChange(query);
                    return true;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    search(newText);
                    // Every text change starts a new product search call, so each keystroke can
                    // send its own request.
                    return false;
                }
            });

        }

        private void search(String newText) {
            // Nothing is requested for text the helper reports as empty, and the list keeps its
            // previous results.
            if(JsSystemHelper.isNotEmpty(newText)){
                new SearchProductListApiCall(HomeScreenActivity.this, newText, new JsOnServiceDoneListener() {
                    @Override
                    public void onServiceDone(boolean result, JSONArray jsonArray) throws JSONException {
                        try {
                            if(result) {


                                //region Only attributes Code
                                String strAttributs = jsonArray.getJSONObject(0).getJSONArray("attributes").toString();
                                Type attributestype =  new TypeToken<ArrayList<ProductAttributeModel>>() {}.getType();
                                ArrayList<ProductAttributeModel> attributeList = AppClass.getGson().fromJson(strAttributs,attributestype);
                                //endregion

                                //region Only Product Code
                                String strProduct = jsonArray.getJSONObject(0).getJSONArray("products").toString();
                                Type productlist =  new TypeToken<ArrayList<ProductListModel>>() {}.getType();
                                ArrayList<ProductListModel> listProduct = AppClass.getGson().fromJson(strProduct,productlist);

                                // Keep only products with inventory, unless none have any
                                ArrayList<ProductListModel> listInventeryProduct = new ArrayList<>();
                                // Worked example: of 5 returned products, 2 have inventories, so
                                // the list becomes those 2. If none of the 5 have inventories, all
                                // 5 are kept.
                                for (int i = 0; i < listProduct.size(); i++) {
                                    if(!listProduct.get(i).getInventories().isEmpty())
                                        listInventeryProduct.add(listProduct.get(i));
                                }

                                if(listInventeryProduct.size()>0){
                                    listProduct.clear();
                                    listProduct.addAll(listInventeryProduct);
                                }
                                //endregion

                                for (int i = 0; i < listProduct.size(); i++) {
                                    // Products of type 1 all receive the same attribute list from
                                    // the response. Type 0 products keep their own attributes
                                    // unless the cart overrides them below.
                                    if(listProduct.get(i).getType()==1)
                                        listProduct.get(i).setLis_attribs(attributeList);
                                }

                                // Restore cart quantities and prices for products already in the cart
                                ArrayList<ProductListModel> listProductprevious = AppClass.preferences.getListProductModel("PRODUCT_LIST");
                                if(listProductprevious.size()>0){
                                    for (int i = 0; i < listProduct.size(); i++) {
                                        if(listProduct.get(i).getType()==0){
                                            // Matching is by code and only for type 0 products. If
                                            // the cart holds the same code twice, the later
                                            // entry's quantity, price and attributes win, because
                                            // the loop does not stop at the first match.
                                            for (int j = 0; j < listProductprevious.size(); j++) {
                                                if(listProductprevious.get(j).getCode().equals(listProduct.get(i).getCode())){
                                                    listProduct.get(i).setMy_qty(listProductprevious.get(j).getMy_qty());
                                                    listProduct.get(i).setMy_price(listProductprevious.get(j).getMy_price());
                                                    listProduct.get(i).setLis_attribs(listProductprevious.get(j).getLis_attribs());
                                                }

                                            }
                                        }
                                    }
                                }

                                if(listProduct.size()>0){
                                    resViewBottomSheet.setLayoutManager(new LinearLayoutManager(HomeScreenActivity.this));
                                    resViewBottomSheet.setNestedScrollingEnabled(false);
                                    ProductListAdapter featuredProductListAdapter = new ProductListAdapter(HomeScreenActivity.this, listProduct, new JsOnAdapterItemClickListener() {
                                        @Override
                                        public <T> void onItemClick(T item, int position) {

                                            ProductListModel model = (ProductListModel) item;
                                            startActivityForResult(new Intent(HomeScreenActivity.this,ProductDetailActivity.class)
                                                    .putExtra("PRODUCT_MODEL", model)
                                                    .putExtra("POSITION",position), RequestCode.FRAG_TO_DETAIL);

                                        }
                                    });
                                        // Stored so that detail-screen results reach this adapter
                                        // through the holder's onUpdate.
                                        productListener =  featuredProductListAdapter;

                                    resViewBottomSheet.setAdapter(featuredProductListAdapter);
                                    resViewBottomSheet.addOnScrollListener(new RecyclerView.OnScrollListener() {
                                        @Override
                                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                            super.onScrollStateChanged(recyclerView, newState);
                                            // Any scroll state change in the result list hides the
                                            // soft keyboard of the search view.
                                            JsSystemHelper.hideSoftKeyBoard(HomeScreenActivity.this,searchViewBottomSheet);
                                        }
                                    });

                                    new JsDisableOthetViewOnTouchListener(resViewBottomSheet, R.id.resView_BottomSheet);
                                }else{
                                    // No products after filtering, an unsuccessful result and an
                                    // unreadable response all clear the list.
                                    resViewBottomSheet.removeAllViews();
                                    resViewBottomSheet.setAdapter(null);
                                }

                            }else{
                                resViewBottomSheet.removeAllViews();
                                resViewBottomSheet.setAdapter(null);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            // An answer that cannot be read clears the list too.
                            resViewBottomSheet.setAdapter(null);
                        }

                    }
                }, new SearchProductListApiCall.ShowProgress() {
                    @Override
                    public void showProgress() {
                        progressbarBottomSheet.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void hideProgress() {
                        // Hiding the progress bar is guarded, and any exception is only printed.
                        try {
                            progressbarBottomSheet.setVisibility(View.GONE);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                });
            }

        }

       private void showSearchViews() {
            // The checks avoid reopening a search view that is already open, which would show the
            // keyboard and suggestions again.
            if(!searchViewBottomSheet.isSearchOpen()) {
                searchViewBottomSheet.showSearch();
                searchViewBottomSheet.showKeyboard(searchViewBottomSheet);
                searchViewBottomSheet.showSuggestions();
            }
        }

        private void closeSearch() {
            if(searchViewBottomSheet.isSearchOpen()) {
                searchViewBottomSheet.closeSearch();
            }
        }

        @Override
        public <T> void onUpdate(T model) {
        productListener.onUpdate(model);
        }
    }

    @Override
    public void onBackPressed() {

        // Back leaves the activity only from the home tab. From any other tab it selects home
        // first, posted to the bar's queue.
        if(bottomNavigationHome.getCurrentItem()==0)
            super.onBackPressed();
        else{
            bottomNavigationHome.post(new Runnable() {
                @Override
                public void run() {
                    bottomNavigationHome.setCurrentItem(0);
                }
            });
        }
    }

    @OnClick(R.id.txt_Search)
    public void onViewClicked() {
        showSearchContentBottomSheetDialog();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent's OPEN_FOR extra is read twice, once for the null check and once for the
        // switch.
        if(intent.getStringExtra("OPEN_FOR")!=null){
            // GO_TO_BUCKET first dismisses any open search sheet, then shows the bucket tab.
            // MYORDER shows the orders tab. Other values, or none, are ignored.
            switch (intent.getStringExtra("OPEN_FOR")){
                case "GO_TO_BUCKET":
                    if(bottomSheetDialog!=null)
                        bottomSheetDialog.dismiss();
                    bottomNavigationHome.setCurrentItem(3);
                    break;
                case "MYORDER":
                    bottomNavigationHome.setCurrentItem(1);
                    break;

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == RequestCode.FRAG_TO_DETAIL) {
            if(resultCode== Activity.RESULT_OK){
                if(data!=null){
                    // Only a RESULT_OK reply to the product detail request with data is forwarded.
                    // It goes to the holder of the most recently opened sheet, if one was ever
                    // opened.
                    ProductListModel model = data.getExtras().getParcelable("PRODUCT_MODEL");
                    if(updateProductlistAdapterListener!=null)
                        updateProductlistAdapterListener.onUpdate(model);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updaTeDeviceToken();
    }
}
