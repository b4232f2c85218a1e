/*
 * Shows one product passed in the launching intent, lets the user pick attributes and a quantity,
 * and adds it to the cart. onCreate binds the views, reads the extras, fills the screen, builds
 * the attribute list and installs a scroll listener that shows a second copy of the quantity and
 * add-to-cart controls (the TOP views) when the main panel is scrolled out of full view. Clicks
 * from both copies go to onViewClicked, which writes the quantity into both fields and into
 * mQTYaddtocart, the value addProductToCart uses. Attribute selections come back through
 * OnAttribSelected, which reprices the shared productListModel, and onBackPressed returns that
 * model and the position as RESULT_OK once an add to cart has happened.
 */
package com.dalrarix.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.classes.AppClass;
import com.dalrarix.home.HomeScreenActivity;
import com.dalrarix.js_utils.JsLoadImageUsingGlide;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.product.cartbutton.CartButton;
import com.dalrarix.product.cartbutton.CartButtonUpdateListener;
import com.dalrarix.toolbars.ToolbarOne;

import java.util.ArrayList;

public class ProductDetailActivity extends BaseActivity implements ProductAttributeSelectListener {

    @BindView(R.id.txt_ProductDetail_name)
    TextView txtProductDetailName;
    @BindView(R.id.txt_ProductDetail_price)
    TextView txtProductDetailPrice;
    @BindView(R.id.txt_ProductDetail_description)
    TextView txtProductDetailDescription;
    @BindView(R.id.img_ProductDetail_pic)
    ImageView imgProductDetailPic;
    @BindView(R.id.resView_ProductDetail_attrins)
    RecyclerView resViewProductDetailAttrins;
    @BindView(R.id.txt_ProductDetail_qtyMinus)
    TextView txtProductDetailQtyMinus;
    @BindView(R.id.ed_ProductDetail_qty)
    EditText edProductDetailQty;
    @BindView(R.id.txt_ProductDetail_qtyPlus)
    TextView txtProductDetailQtyPlus;
    @BindView(R.id.rel_ProductDetail_attribs)
    RelativeLayout relProductDetailAttribs;
    @BindView(R.id.cartbutton)
    CartButton cartbutton;
    @BindView(R.id.btn_ProductDetail_addToCart)
    Button btnProductDetailAddToCart;
    @BindView(R.id.card_ProductDetail_qty)
    CardView cardProductDetailQty;

    @BindView(R.id.txt_ProductDetail_qtyMinus_TOP)
    TextView txtProductDetailQtyMinusTOP;
    @BindView(R.id.ed_ProductDetail_qty_TOP)
    EditText edProductDetailQtyTOP;
    @BindView(R.id.txt_ProductDetail_qtyPlus_TOP)
    TextView txtProductDetailQtyPlusTOP;
    @BindView(R.id.btn_ProductDetail_addToCart_TOP)
    Button btnProductDetailAddToCartTOP;
    @BindView(R.id.ll_ProductDetail_attribsAndDDTOcART_TOP)
    LinearLayout llProductDetailAttribsAndDDTOcARTTOP;
    @BindView(R.id.ll_ProductDetail_attribsAndDDTOcART)
    LinearLayout llProductDetailAttribsAndDDTOcART;
    @BindView(R.id.txt_Toolbar_title)
    TextView txtToolbarTitle;
    @BindView(R.id.img_Toolbar_left)
    ImageView imgToolbarLeft;
    @BindView(R.id.img_Toolbar_right)
    ImageView imgToolbarRight;
    @BindView(R.id.toolbarTitleback)
    Toolbar toolbarTitleback;
    @BindView(R.id.card_ProductDetail_qty_TOP)
    CardView cardProductDetailQtyTOP;
    @BindView(R.id.nstd_ProductDetail)
    NestedScrollView nstdProductDetail;
    /**
     * Both are read from the same extra. productListModel is the one this screen changes (price,
     * quantity, selections) and returns to the caller, while productListModelForRecreate is the
     * one put in the cart broadcast.
     */
    private ProductListModel productListModel, productListModelForRecreate;
    /**
     * Set only by a successful add to cart; it decides whether back returns RESULT_OK with the
     * model or falls through to the default back.
     */
    private boolean isResultOk = false;
    private CartButtonUpdateListener cartButtonUpdateListener;
    /**
     * Position from the extras (0 if absent), sent back unchanged in every result.
     */
    private int postion;
    /**
     * Quantity last set by the minus or plus buttons; typing in the field does not change it, and
     * add to cart acts only when it is above 0.
     */
    private int mQTYaddtocart = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the views must be bound and productListModel read before initialize
        // dereferences them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        ButterKnife.bind(this);
        getIntentData();
        initialize();
        setManageButtonEnrollNowOnScroll();

    }

    private void getIntentData() {
        // Without extras the model fields stay null and position stays 0.
        if (getIntent().getExtras() != null) {
            productListModel = getIntent().getExtras().getParcelable("PRODUCT_MODEL");
            productListModelForRecreate = getIntent().getExtras().getParcelable("PRODUCT_MODEL");
            postion = getIntent().getIntExtra("POSITION", 0);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initialize() {
        // Kept so sendBroadcast can report the product to the cart button.
        cartButtonUpdateListener = cartbutton.getListener();
        // Tapping the cart button opens the home screen with OPEN_FOR set to GO_TO_BUCKET and
        // closes this screen.
        cartbutton.setClickOnCartButtonClickListerer(new CartButton.OnCartButtonClickListener() {
            @Override
            public void OnClickOfCartButton() {
                startActivity(new Intent(ProductDetailActivity.this, HomeScreenActivity.class).putExtra("OPEN_FOR", "GO_TO_BUCKET"));
                finish();
            }
        });

        ToolbarOne toolbarOne = new ToolbarOne(this, productListModel.getName(), R.drawable.ic_nav_back_white, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                // Routes the toolbar back icon through onBackPressed so it returns the same result
                // as the system back.
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });
        toolbarOne.getTxt_Toolbar_title().setTextColor(ContextCompat.getColor(this, R.color.white));
        // The image is requested only when the URL is non-empty; otherwise the layout's image
        // stays.
        if (JsSystemHelper.isNotEmpty(productListModel.getImageUrl())) {
            JsLoadImageUsingGlide.setImageIntoView(ProductDetailActivity.this, productListModel.getImageUrl(), imgProductDetailPic);
        }
        txtProductDetailName.setText(productListModel.getName());
        txtProductDetailDescription.setText(productListModel.getDescription());
        txtProductDetailPrice.setText("$ " + JsSystemHelper.getDecimalFormatedNumber(productListModel.getMy_price()));
        prepareAttributes();

    }

    /**
     * Collects the distinct attribute ids found in the first combination of each inventory, then
     * keeps the entries of lis_attribs with those ids, in lis_attribs order. Example: combinations
     * on attribute ids 3, 3 and 5 give [3, 5]; with lis_attribs ids 1, 3 and 5, the adapter gets
     * attributes 3 and 5. Inventories with no combinations add nothing, and when none have any the
     * adapter gets an empty list.
     */
    private void prepareAttributes() {

        // show only the attributes that appear in the inventory combinations

        ArrayList<ProductListModel.Inventories> listInventories = productListModel.getInventories();
        ArrayList<Integer> listCombinations = new ArrayList<>();
        for (int i = 0; i < listInventories.size(); i++) {
            ArrayList<ProductListModel.Inventories.Combinations> combinations = listInventories.get(i).getCombinations();
            if (!combinations.isEmpty()) {
                int attributeId = combinations.get(0).getAttributeId();
                if (!listCombinations.contains(attributeId)) {
                    listCombinations.add(attributeId);
                }
            }
        }
        ArrayList<ProductAttributeModel> listSelected = new ArrayList<>();
        if (listCombinations.size() > 0) {
            for (int i = 0; i < productListModel.getLis_attribs().size(); i++) {
                for (int k = 0; k < listCombinations.size(); k++) {
                    if (listCombinations.get(k) == productListModel.getLis_attribs().get(i).getId()) {
                        listSelected.add(productListModel.getLis_attribs().get(i));
                    }
                }
            }
        }

        // Passing this as the listener makes the adapter's selections arrive in OnAttribSelected.
        DetailValuesAdapter detailValuesAdapter = new DetailValuesAdapter(this, listSelected, listInventories, this);
        resViewProductDetailAttrins.setLayoutManager(new LinearLayoutManager(ProductDetailActivity.this));
        // Nested scrolling is off so the list scrolls with the enclosing NestedScrollView instead
        // of on its own.
        resViewProductDetailAttrins.setNestedScrollingEnabled(false);
        resViewProductDetailAttrins.setAdapter(detailValuesAdapter);
    }

    /**
     * The check runs only on scroll events, so before the first scroll the TOP panel keeps the
     * visibility its layout gives it.
     */
    private void setManageButtonEnrollNowOnScroll() {
        final Rect scrollBounds = new Rect();
        nstdProductDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // getGlobalVisibleRect returns false when none of the panel is on screen;
                // otherwise its clipped rectangle is compared with the full size. Example: a panel
                // 400 px tall with 150 px showing fails the height test, so the TOP panel is
                // shown.
                boolean isPanelFullyVisible = llProductDetailAttribsAndDDTOcART.getGlobalVisibleRect(scrollBounds)
                        && llProductDetailAttribsAndDDTOcART.getHeight() == scrollBounds.height()
                        && llProductDetailAttribsAndDDTOcART.getWidth() == scrollBounds.width();

                int visibility = llProductDetailAttribsAndDDTOcARTTOP.getVisibility();
                // The early returns skip setting a visibility the panel already has, since this
                // runs on every scroll step.
                if (isPanelFullyVisible) {
                    if (visibility == View.GONE) {
                        return;
                    } else {
                        llProductDetailAttribsAndDDTOcARTTOP.setVisibility(View.GONE);
                    }
                } else {
                    if (visibility == View.VISIBLE) {
                        return;
                    } else {
                        llProductDetailAttribsAndDDTOcARTTOP.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @OnClick({R.id.txt_ProductDetail_qtyMinus, R.id.txt_ProductDetail_qtyPlus, R.id.btn_ProductDetail_addToCart, R.id.txt_ProductDetail_qtyMinus_TOP, R.id.txt_ProductDetail_qtyPlus_TOP, R.id.btn_ProductDetail_addToCart_TOP})
    public void onViewClicked(View view) {
        int qtyAddtoCart = 0;
        switch (view.getId()) {
            case R.id.txt_ProductDetail_qtyMinus:
            case R.id.txt_ProductDetail_qtyMinus_TOP:
                // An empty field is ignored and 0 is the floor. Example: 3 becomes 2 in both
                // fields and in mQTYaddtocart; at 0 nothing changes.
                if (JsSystemHelper.getStringFromView(edProductDetailQty).length() > 0) {
                    int minus = Integer.parseInt(JsSystemHelper.getStringFromView(edProductDetailQty));
                    if (minus > 0) {
                        edProductDetailQty.setText(String.valueOf(minus - 1));
                        edProductDetailQtyTOP.setText(String.valueOf(minus - 1));
                        edProductDetailQty.setSelection(edProductDetailQty.getText().toString().length());
                        // Uses the main field's length, which equals the TOP field's because both
                        // were just given the same text.
                        edProductDetailQtyTOP.setSelection(edProductDetailQty.getText().toString().length());
                        this.mQTYaddtocart = minus - 1;
                    }
                }
                break;
            case R.id.txt_ProductDetail_qtyPlus:
            case R.id.txt_ProductDetail_qtyPlus_TOP:
                // a stock quantity of -1 means unlimited
                // a product with no inventory has no stock
                int currentQty = productListModel.getInventories().isEmpty() ? 0 : productListModel.getInventories().get(0).getQty();
                // An empty field counts as 0.
                if (JsSystemHelper.getStringFromView(edProductDetailQty).length() > 0)
                    qtyAddtoCart = Integer.parseInt(JsSystemHelper.getStringFromView(edProductDetailQty));

                // Example: stock 5 with the field at 4 gives 5, and a further click keeps 5; stock
                // -1 always adds one; with no inventory the stock is 0, so the quantity stays 0.
                if (currentQty == -1) {
                    qtyAddtoCart++;
                } else if (qtyAddtoCart < currentQty) {
                    qtyAddtoCart++;
                }
                this.mQTYaddtocart = qtyAddtoCart;
                edProductDetailQty.setText(String.valueOf(qtyAddtoCart));
                edProductDetailQtyTOP.setText(String.valueOf(qtyAddtoCart));
                break;

            case R.id.btn_ProductDetail_addToCart:
            case R.id.btn_ProductDetail_addToCart_TOP:
                addProductToCart();
                break;

        }
    }
    private void addProductToCart() {
        // A quantity of 0 makes the button do nothing.
        if (mQTYaddtocart > 0) {
            isResultOk = true;

            // The chosen quantity travels in productListModel, which the cart button listener and
            // the result both receive.
            productListModel.setMy_qty(mQTYaddtocart);

            // This is the private method that calls the cart button's listener, not an Android
            // broadcast.
            sendBroadcast(true);
            Intent cartIntent = new Intent("UPDATE_CART_FROM_PRODUCT_DETAIL");
            // The local broadcast carries productListModelForRecreate, not the model whose
            // quantity and price were just set.
            cartIntent.putExtra("PRODUCT_MODEL", productListModelForRecreate);
            cartIntent.putExtra("ADD_REMOVE", true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(cartIntent);

            // The caller gets the model and its position as RESULT_OK, as on back. Then this
            // screen restarts with its original intent. The new instance reads the extras again
            // and starts with isResultOk false and quantity 0. Passing 0, 0 turns off both
            // transition animations.
            Intent intent = getIntent();
            setResult(RESULT_OK, new Intent().putExtra("PRODUCT_MODEL", productListModel).putExtra("POSITION", postion));
            finish();
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Shows a short toast whenever an existing instance receives a new intent.
        Toast.makeText(this, "YES", Toast.LENGTH_SHORT).show();
    }

    private void sendBroadcast(boolean requestAddToCart) {
        // Hands the current model and the add flag to the listener taken from the cart button in
        // initialize.
        cartButtonUpdateListener.onUpdate(productListModel, requestAddToCart);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void OnAttribSelected(ProductAttributeModel.Values values, String is_replaceble, double price, boolean isSelected) {
        // sum the prices of inventories whose attribute value is selected by the user;
        // an inventory without combinations sets the price directly

        Log.e("Attributes", AppClass.getGson().toJson(productListModel.getLis_attribs()));

        double finalPrice = 0.0;
        ArrayList<ProductListModel.Inventories> inventoriesArrayList = productListModel.getInventories();
        for (ProductListModel.Inventories inv : inventoriesArrayList) {
            if (!inv.getCombinations().isEmpty()) {
                int attributeId = inv.getCombinations().get(0).getAttributeId();
                int valueId = inv.getCombinations().get(0).getAttrValueId();
                //now check in user selected attribute for the above id
                ArrayList<ProductAttributeModel> listAttributes = productListModel.getLis_attribs();
                for (ProductAttributeModel attribute : listAttributes) {
                    if (attribute.getId() == attributeId) {
                        //now check for the values id.
                        ArrayList<ProductAttributeModel.Values> attributeValues = attribute.getValues();
                        for (ProductAttributeModel.Values v : attributeValues) {
                            if (v.getId() == valueId && v.getIsSelectd() == 1) {
                                finalPrice+=inv.getPrice();
                            }
                        }

                    }
                }

            } else {
                finalPrice= inv.getPrice();
            }

        }

        // The new price is stored in the model so it travels with the result; the text update is
        // posted to the view's message queue.
        productListModel.setMy_price(finalPrice);
        txtProductDetailPrice.post(new Runnable() {
            @SuppressLint("SetTextI18n")
            @Override
            public void run() {
                txtProductDetailPrice.setText("$ " + JsSystemHelper.getDecimalFormatedNumber(productListModel.getMy_price()));

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Without an add to cart the default back runs and this method sets no result.
        if (isResultOk) {
            // with no quantity left, restore the default price and clear the selections
            if (productListModel.getLis_attribs()!=null){
                // Reads the main quantity field; when it is 0 or less, the price goes back to the
                // default inventory's and every attribute value is deselected before the model is
                // returned.
                if (Integer.parseInt(JsSystemHelper.getStringFromView(edProductDetailQty)) <= 0){
                    productListModel.setMy_price(getDefaultPrice());

                    for (int i = 0; i < productListModel.getLis_attribs().size(); i++) {
                        for (int k = 0; k < productListModel.getLis_attribs().get(i).getValues().size(); k++) {
                            productListModel.getLis_attribs().get(i).getValues().get(k).setIsSelectd(0);
                        }
                    }
                }
            }
            Intent intent = new Intent();
            intent.putExtra("PRODUCT_MODEL", productListModel);
            intent.putExtra("POSITION", postion);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns the price of the first inventory whose is_default is 1, or 0.0 when there is none.
     * Example: flags 0, 1, 1 with prices 4.0, 5.0, 6.0 give 5.0.
     */
    private double getDefaultPrice() {
        double price = 0.0;
        for (int i = 0; i < productListModel.getInventories().size(); i++) {
            if (productListModel.getInventories().get(i).getIs_default() == 1) {
                price = productListModel.getInventories().get(i).getPrice();
                break;
            }
        }
        return price;
    }
}
