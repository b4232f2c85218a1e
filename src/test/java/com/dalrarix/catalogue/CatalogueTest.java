/*
 * Exercises the catalogue: the home tab's banners and category grid, category lists with a tab per
 * subcategory, product detail with attribute pricing, and the search sheet. Tests move from the
 * home grid to ProductListActivity pages to ProductDetailActivity, then check the cart that each
 * add writes to AppClass.preferences and the totals on the cart button. Because nothing is drawn,
 * static helpers lay out RecyclerViews by hand and idle the main looper so posted work and delayed
 * loads run. openCategory keeps every list controller it builds in the static opened list, and the
 * @After method destroys them.
 */
package com.dalrarix.catalogue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.dalrarix.R;
import com.dalrarix.ShopTest;
import com.dalrarix.classes.AppClass;
import com.dalrarix.frag_bucket.BucketFragment;
import com.dalrarix.frag_home.HomeCategoriesAdapter;
import com.dalrarix.frag_home.HomeFragment;
import com.dalrarix.home.HomeScreenActivity;
import com.dalrarix.js_utils.JsFragmentPagerAdapter;
import com.dalrarix.product.FragmentProductList;
import com.dalrarix.product.ProductAttributeModel;
import com.dalrarix.product.ProductDetailActivity;
import com.dalrarix.product.ProductListActivity;
import com.dalrarix.product.ProductListAdapter;
import com.dalrarix.product.ProductListModel;
import com.dalrarix.utils.autoscrollpager.AutoScrollViewPager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers are static and package-visible; any ProductListActivity they build through openCategory
 * is destroyed only by closeCategories.
 */
public class CatalogueTest extends ShopTest {

    @Test
    public void homeTabShowsBannersCategoriesAndFiveTabs() throws Exception {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Waits for the home card to be visible and the category grid to hold four entries.
        waitFor(() -> home.findViewById(R.id.card_HomeFragment) != null
                && home.findViewById(R.id.card_HomeFragment).getVisibility() == View.VISIBLE && rows(home, R.id.resView_HomeFragment) == 4);
        assertEquals(5, ((AHBottomNavigation) home.findViewById(R.id.bottomNavigation_Home)).getItemsCount());
        assertEquals("Fruits & Vegetables", text(row(home, R.id.resView_HomeFragment, 0), R.id.txt_CategoryAdapter_categoryName));

        AutoScrollViewPager pager = home.findViewById(R.id.pager_Homefragment_banner);
        assertEquals(2, pager.getAdapter().getCount());
        // Just over four seconds of looper time moves the banner to page 1; four more wrap it back
        // to page 0 of the two.
        idleFor(4100);
        assertEquals(1, pager.getCurrentItem());
        idleFor(4000);
        assertEquals(0, pager.getCurrentItem());

        // The banner adapter is kept so the wait below can tell that the refresh installed a new
        // one.
        Object banners = pager.getAdapter();
        RecyclerView grid = home.findViewById(R.id.resView_HomeFragment);
        ((HomeCategoriesAdapter) grid.getAdapter()).clearData();
        // The grid is emptied first, so four rows afterwards can only come from the reload the
        // pull starts.
        pull(home.findViewById(R.id.swipy_HomeFragment));
        waitFor(() -> rows(home, R.id.resView_HomeFragment) == 4 && pager.getAdapter() != banners);
    }

    @Test
    public void extrasWithoutOpenForOpenHomeAndAreIgnoredAfterwards() throws Exception {
        Intent other = new Intent(RuntimeEnvironment.getApplication(), HomeScreenActivity.class).putExtra("FROM", "shortcut");
        ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class, other).setup();
        // The same extras arrive a second time through onNewIntent; with no OPEN_FOR neither
        // delivery leaves the home tab.
        home.newIntent(other);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((AHBottomNavigation) home.get().findViewById(R.id.bottomNavigation_Home)).getCurrentItem());
        assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.frame_Home) instanceof HomeFragment);
    }

    @Test
    public void homeCardMarginsFollowTheLogicalDensity() throws Exception {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        DisplayMetrics metrics = home.getResources().getDisplayMetrics();
        // xdpi is set to 2.3 times densityDpi; the margin must still come from density, e.g.
        // density 2.0 gives 8 px for the 4 dp margin.
        metrics.xdpi = 2.3f * metrics.densityDpi; // a panel denser than its density bucket, as most are
        AHBottomNavigation tabs = home.findViewById(R.id.bottomNavigation_Home);
        // Switching to tab 4 and back rebuilds the home fragment, so it lays out after the metrics
        // change.
        tabs.setCurrentItem(4);
        tabs.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup.MarginLayoutParams card = (ViewGroup.MarginLayoutParams) home.findViewById(R.id.card_HomeFragment).getLayoutParams();
        assertEquals(Math.round(4 * metrics.density), card.leftMargin);
    }

    @Test
    public void tapOnACategoryThatARefreshClearedOpensNothing() throws Exception {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        waitFor(() -> rows(home, R.id.resView_HomeFragment) == 4);
        // The row is taken before the adapter is cleared, so the tap lands on a row whose data is
        // gone.
        View first = row(home, R.id.resView_HomeFragment, 0);
        ((HomeCategoriesAdapter) ((RecyclerView) home.findViewById(R.id.resView_HomeFragment)).getAdapter()).clearData();
        first.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void categoryOpensTabsOfItsSubcategories() throws Exception {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        waitFor(() -> rows(home, R.id.resView_HomeFragment) == 4);
        // Row 1 opens the dairy category; its intent is handed to a new ProductListActivity.
        click(row(home, R.id.resView_HomeFragment, 1));
        ProductListActivity dairy = Robolectric.buildActivity(ProductListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        TabLayout tabs = dairy.findViewById(R.id.tabLayout_ProductListActivity);
        // Four tabs: All followed by the three subcategories.
        waitFor(() -> tabs.getTabCount() == 4);
        assertEquals("All Milk Cheese Yogurt", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " "
                + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());
        assertEquals(Arrays.asList("Milk 1 L", "Cheddar"), products(dairy, 0));
        ((ViewPager) dairy.findViewById(R.id.pager_ProductListActivity)).setCurrentItem(3);
        assertEquals("No products found", emptyView(dairy, 3));

        // Category 3 has a single tab, so its first page lists every product.
        ProductListActivity bakery = openCategory("3");
        assertEquals(1, ((TabLayout) bakery.findViewById(R.id.tabLayout_ProductListActivity)).getTabCount());
        assertEquals(Arrays.asList("Bread", "Croissant"), products(bakery, 0));
    }

    @Test
    public void quickAddFillsTheCartAndCheckOutOpensTheBucket() throws Exception {
        ProductListActivity bakery = openCategory("3");
        // Called for its wait, so the first page has loaded before its rows are touched.
        products(bakery, 0);
        RecyclerView list = page(bakery, 0);
        click(row(list, 0).findViewById(R.id.txt_ProductListAdapter_qtyPlus));
        click(row(list, 0).findViewById(R.id.txt_ProductListAdapter_qtyPlus));
        // Plus, plus, minus leaves quantity 1 in both the row and the stored cart.
        click(row(list, 0).findViewById(R.id.txt_ProductListAdapter_qtyMinus));
        assertEquals("1", text(row(list, 0), R.id.ed_ProductListAdapter_qty));
        ArrayList<ProductListModel> cart = AppClass.preferences.getListProductModel("PRODUCT_LIST");
        assertEquals("P-BREAD 1", cart.get(0).getCode() + " " + cart.get(0).getMy_qty());
        assertEquals("1", text(bakery, R.id.txt_CartButton_quantity));
        assertEquals("$ 2.2", text(bakery, R.id.txt_CartButton_Totalprice));

        click(bakery.findViewById(R.id.card_CartButton_checkcout));
        Intent toBucket = shadowOf(bakery).getNextStartedActivity();
        // The checkout intent targets an activity declared singleTask, so it is handed to an
        // existing home screen through newIntent, as the system would do.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, bakery.getPackageManager().getActivityInfo(toBucket.getComponent(), 0).launchMode);
        ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        home.newIntent(toBucket);
        shadowOf(Looper.getMainLooper()).idle();
        // Item 3 is the Bucket tab, and its fragment is now in the home frame.
        assertEquals(3, ((AHBottomNavigation) home.get().findViewById(R.id.bottomNavigation_Home)).getCurrentItem());
        assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.frame_Home) instanceof BucketFragment);
    }

    @Test
    public void plusOnAClearedQuantityAddsOne() throws Exception {
        ProductListActivity bakery = openCategory("3");
        products(bakery, 0);
        View row = row(page(bakery, 0), 0);
        ((EditText) row.findViewById(R.id.ed_ProductListAdapter_qty)).setText("");
        click(row.findViewById(R.id.txt_ProductListAdapter_qtyPlus));
        assertEquals("1", text(row, R.id.ed_ProductListAdapter_qty));
        ArrayList<ProductListModel> cart = AppClass.preferences.getListProductModel("PRODUCT_LIST");
        assertEquals("P-BREAD 1", cart.get(0).getCode() + " " + cart.get(0).getMy_qty());
    }

    @Test
    public void plusOnAProductWithoutInventoriesAddsNothing() throws Exception {
        ProductListActivity bakery = openCategory("3");
        products(bakery, 0);
        RecyclerView list = page(bakery, 0);
        ((ProductListAdapter) list.getAdapter()).onUpdate(new ProductListModel("", new ArrayList<>(), "1 loaf", "Bread", 0, 0, 0, "P-BREAD", 6, null, 0, 0));
        click(row(list, 0).findViewById(R.id.txt_ProductListAdapter_qtyPlus));
        assertEquals("0", text(row(list, 0), R.id.ed_ProductListAdapter_qty));
        assertEquals(0, AppClass.preferences.getListProductModel("PRODUCT_LIST").size());
    }

    @Test
    public void aPageTheSystemRecreatedLoadsItsProducts() throws Exception {
        products(openCategory("3"), 0);
        // Recreates the first list opened, as after a configuration change; 600 ms covers the
        // page's delayed first load.
        ActivityController<ProductListActivity> bakery = opened.get(0).recreate();
        idleFor(600);
        // The first fragment in the restored manager is the page; its list must reach two products
        // on its own.
        FragmentProductList restored = (FragmentProductList) bakery.get().getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = restored.getView().findViewById(R.id.resView_ProductListFragment);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void productDetailPricesChoicesAndAddsToCart() throws Exception {
        ProductListActivity pizza = openCategory("4");
        products(pizza, 0);
        // The add button opens the detail screen for a result; the intent is taken from the
        // for-result queue.
        click(row(page(pizza, 0), 0).findViewById(R.id.btn_ProductListAdapter_add));
        Intent open = shadowOf(pizza).getNextStartedActivityForResult().intent;
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, open).setup().get();
        // Idles so the posted binding of name, price and attribute rows has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Margherita $ 8 Tomato, mozzarella", text(detail, R.id.txt_ProductDetail_name) + " "
                + text(detail, R.id.txt_ProductDetail_price) + " " + text(detail, R.id.txt_ProductDetail_description));

        // Attribute row 0 holds the sizes and row 1 the extras, each a nested RecyclerView.
        RecyclerView sizes = nested(detail, 0), extras = nested(detail, 1);
        click(row(sizes, 2));   // Large
        click(row(extras, 0));  // Cheese
        // The base price of $8 becomes $13 once Large and Cheese are chosen.
        assertEquals("$ 13", text(detail, R.id.txt_ProductDetail_price));

        click(detail.findViewById(R.id.txt_ProductDetail_qtyPlus));
        click(detail.findViewById(R.id.txt_ProductDetail_qtyPlus_TOP));
        // The top and bottom quantity fields stay in step: one tap on each plus gives 2 in both.
        assertEquals("2 2", text(detail, R.id.ed_ProductDetail_qty) + " " + text(detail, R.id.ed_ProductDetail_qty_TOP));
        click(detail.findViewById(R.id.btn_ProductDetail_addToCart));
        ProductListModel line = AppClass.preferences.getListProductModel("PRODUCT_LIST").get(0);
        // The stored line keeps the detail's quantity, the priced total and the chosen values in
        // attribute order.
        assertEquals("P-MARGHERITA 2 13.0 Large Cheese", line.getCode() + " " + line.getMy_qty() + " " + line.getMy_price()
                + " " + selected(line));
        // The opener hears of the add by broadcast; the screen restarts itself with its first intent.
        assertEquals("1", text(pizza, R.id.txt_CartButton_quantity));
        assertTrue(detail.isFinishing());
        // The screen restarts itself with exactly the intent it was opened with.
        assertEquals(open, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void detailPlusOnAClearedQuantityThenAddReturnsTheModel() throws Exception {
        // Position 1 of category 3 is the croissant.
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, detailOf("3", 1)).setup().get();
        type(detail, R.id.ed_ProductDetail_qty, "");
        click(detail.findViewById(R.id.txt_ProductDetail_qtyPlus));
        assertEquals("1", text(detail, R.id.ed_ProductDetail_qty));
        click(detail.findViewById(R.id.btn_ProductDetail_addToCart));
        // Opened this way, the screen returns RESULT_OK with the model and its list POSITION.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals("P-CROISSANT 1 1", ((ProductListModel) result.getParcelableExtra("PRODUCT_MODEL")).getCode() + " "
                + ((ProductListModel) result.getParcelableExtra("PRODUCT_MODEL")).getMy_qty() + " " + result.getIntExtra("POSITION", -1));
    }

    @Test
    public void tappingAValueMissingFromItsAttributeChangesNothing() throws Exception {
        Intent open = detailOf("4", 0);
        ProductListModel margherita = open.getParcelableExtra("PRODUCT_MODEL");
        // Drops the third value (Large) from the Size list in the model before the detail screen
        // is built.
        margherita.getLis_attribs().get(0).getValues().remove(2);
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, open.putExtra("PRODUCT_MODEL", margherita)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(row(nested(detail, 0), 2));   // Large, no longer a value of Size
        // The tap finds no matching value, so the price stays at the base $8.
        assertEquals("$ 8", text(detail, R.id.txt_ProductDetail_price));
    }

    @Test
    public void searchSheetListsMatchesOpensDetailAndChecksOut() throws Exception {
        ActivityController<HomeScreenActivity> controller = Robolectric.buildActivity(HomeScreenActivity.class).setup();
        HomeScreenActivity home = controller.get();
        waitFor(() -> rows(home, R.id.resView_HomeFragment) == 4);
        AHBottomNavigation tabs = home.findViewById(R.id.bottomNavigation_Home);
        tabs.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing tab 2 shows the search sheet as a dialog; 300 ms lets its search view open
        // before closeSearch dismisses it.
        Dialog fromTab = ShadowDialog.getLatestDialog();
        assertTrue(fromTab.isShowing());
        idleFor(300);
        ((MaterialSearchView) fromTab.findViewById(R.id.searchView_BottomSheet)).closeSearch();
        assertFalse(fromTab.isShowing());

        click(home.findViewById(R.id.txt_Search));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Tapping the search field opens a new sheet instead of reusing the dismissed one.
        assertNotSame(fromTab, sheet);
        idleFor(300);
        MaterialSearchView search = sheet.findViewById(R.id.searchView_BottomSheet);
        assertTrue(search.isSearchOpen());
        EditText field = searchField(sheet);
        // "ap" matches exactly one product.
        field.setText("ap");
        RecyclerView results = sheet.findViewById(R.id.resView_BottomSheet);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        field.setText("");
        // A real 300 ms sleep plus an idle; the results still hold one item, so clearing the query
        // leaves the last list in place.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.getAdapter().getItemCount());

        click(row(results, 0));
        // Tapping the result opens its detail for a result, carrying the Apple model.
        ShadowActivity.IntentForResult detail = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(ProductDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("Apple", ((ProductListModel) detail.intent.getParcelableExtra("PRODUCT_MODEL")).getName());

        click(row(results, 0).findViewById(R.id.txt_ProductListAdapter_qtyPlus));
        assertEquals("1", text(sheet.findViewById(R.id.cartbutton), R.id.txt_CartButton_quantity));
        click(sheet.findViewById(R.id.card_CartButton_checkcout));
        // Checkout from the sheet closes it and switches the home screen to the Bucket tab (item
        // 3).
        assertFalse(sheet.isShowing());
        assertEquals(3, tabs.getCurrentItem());

        tabs.setCurrentItem(2);   // over the Bucket tab both cart receivers hear each tap
        shadowOf(Looper.getMainLooper()).idle();
        Dialog overBucket = ShadowDialog.getLatestDialog();
        idleFor(300);
        searchField(overBucket).setText("ap");
        RecyclerView found = overBucket.findViewById(R.id.resView_BottomSheet);
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
        click(row(found, 0).findViewById(R.id.txt_ProductListAdapter_qtyPlus));
        click(row(found, 0).findViewById(R.id.txt_ProductListAdapter_qtyPlus));
        click(row(found, 0).findViewById(R.id.txt_ProductListAdapter_qtyMinus));
        // On top of the earlier 1, plus, plus, minus gives 2; even with two receivers listening,
        // each tap counts once.
        assertEquals(2, AppClass.preferences.getListProductModel("PRODUCT_LIST").get(0).getMy_qty());
        // Two apples total $5 on the sheet's cart button.
        assertEquals("$ 5", text(overBucket.findViewById(R.id.cartbutton), R.id.txt_CartButton_Totalprice));
        overBucket.dismiss();
        controller.pause();   // the Bucket tab's cart receiver leaves the app-wide LocalBroadcastManager
    }

    /** Lists opened by openCategory; their cart receivers would otherwise outlive the test in the app-wide LocalBroadcastManager. */
    private static final List<ActivityController<ProductListActivity>> opened = new ArrayList<>();

    @After
    public void closeCategories() {
        // Each list is driven to destroy in lifecycle order; the static list is cleared so the
        // next test starts with none.
        for (ActivityController<ProductListActivity> c : opened) c.pause().stop().destroy();
        opened.clear();
    }

    static ProductListActivity openCategory(String id) throws Exception {
        opened.add(Robolectric.buildActivity(ProductListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class).putExtra("CATEGORY_ID", id)).setup());
        // The controller just added is last in the list.
        ProductListActivity a = opened.get(opened.size() - 1).get();
        // A list is ready once its tabs exist, i.e. once the subcategory answer has arrived.
        waitFor(() -> ((TabLayout) a.findViewById(R.id.tabLayout_ProductListActivity)).getTabCount() > 0);
        return a;
    }

    /** Taps the product at that position on the category's first page; returns the intent that opens its detail. */
    static Intent detailOf(String category, int position) throws Exception {
        ProductListActivity a = openCategory(category);
        products(a, 0);
        // Tapping a row opens its detail for a result; the intent is read from the list activity
        // that started it.
        click(row(page(a, 0), position));
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /** The list of the pager's page, once its delayed first load has run. */
    static RecyclerView page(ProductListActivity a, int position) throws Exception {
        ViewPager pager = a.findViewById(R.id.pager_ProductListActivity);
        shadowOf(Looper.getMainLooper()).idle();
        // 600 ms of looper time covers the page's delayed first load; the page's view is null if
        // its fragment was never created.
        idleFor(600);
        View v = ((JsFragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        return v.findViewById(R.id.resView_ProductListFragment);
    }

    static List<String> products(ProductListActivity a, int position) throws Exception {
        RecyclerView list = page(a, position);
        // Waits only for an adapter, so it returns whatever the first load put there, possibly an
        // empty list.
        waitFor(() -> list.getAdapter() != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            names.add(text(row(list, i), R.id.txt_ProductListAdapter_name));
        return names;
    }

    static String emptyView(ProductListActivity a, int position) throws Exception {
        // The empty-state text is found two parents above the list.
        TextView empty = ((View) page(a, position).getParent().getParent()).findViewById(R.id.txt_EmptyView);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        return empty.getText().toString();
    }

    /** The value list of the detail screen's n-th attribute row. */
    static RecyclerView nested(ProductDetailActivity a, int n) {
        // Each attribute row holds its own RecyclerView of values, laid out here so its rows
        // exist.
        RecyclerView values = row(a, R.id.resView_ProductDetail_attrins, n).findViewById(R.id.resView_RowInventories);
        layout(values);
        return values;
    }

    static String selected(ProductListModel m) {
        StringBuilder s = new StringBuilder();
        for (ProductAttributeModel a : m.getLis_attribs())
            for (ProductAttributeModel.Values v : a.getValues()) if (v.getIsSelectd() == 1) s.append(s.length() > 0 ? " " : "").append(v.getName());
        return s.toString();
    }

    /** The text field inside the sheet's MaterialSearchView. */
    static EditText searchField(Dialog sheet) {
        MaterialSearchView search = sheet.findViewById(R.id.searchView_BottomSheet);
        // The text field is the first child of the search view's first child.
        return (EditText) ((ViewGroup) search.getChildAt(0)).getChildAt(0);
    }

    static void layout(View v) {
        // Measuring with 0 (UNSPECIFIED) and then laying out at 1000 by 5000 px makes a
        // RecyclerView bind every row that fits in that height.
        v.measure(0, 0);
        v.layout(0, 0, 1000, 5000);
    }

    /** A tap, then the main looper runs what it posted (broadcasts, the click debouncer's reset). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long ms) {
        // Advances the main looper's clock and runs every task that falls due, including delayed
        // posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static int rows(android.app.Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // Gives -1 while the list or its adapter is missing, so waits can poll before the view
        // exists.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    static View row(android.app.Activity a, int id, int position) {
        return row((RecyclerView) a.findViewById(id), position);
    }

    static View row(RecyclerView list, int position) {
        layout(list);
        // The list is laid out first, because findViewHolderForAdapterPosition finds only bound
        // rows.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Pulls the refresh layout down: calls the listener it hands a finished pull to. */
    static void pull(SwipyRefreshLayout layout) throws Exception {
        // mListener is private; reading it by reflection lets the test start a refresh without a
        // touch gesture.
        Field f = SwipyRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipyRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh(SwipyRefreshLayoutDirection.TOP);
    }
}
