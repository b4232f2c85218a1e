/*
 * Compound view showing the cart's entry count and total price, with a checkout card that forwards
 * clicks to a registered listener. The cart is a list read and written through
 * AppClass.preferences under the key PRODUCT_LIST. onUpdate merges an added or removed product
 * into that list and writes it back, then calculateProcess reloads it to refresh the labels. Every
 * constructor inflates and binds the views before the first calculation, because calculateProcess
 * touches them.
 */
package com.dalrarix.product.cartbutton;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrarix.R;
import com.dalrarix.classes.AppClass;
import com.dalrarix.product.ProductAttributeModel;
import com.dalrarix.product.ProductListModel;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CartButton extends RelativeLayout implements CartButtonUpdateListener {
    @BindView(R.id.txt_CartButton_quantity)
    TextView txtCartButtonQuantity;
    @BindView(R.id.txt_CartButton_Totalprice)
    TextView txtCartButtonTotalprice;
    @BindView(R.id.card_CartButton_checkcout)
    CardView cardCartButtonCheckcout;
    @BindView(R.id.txt_CartButton_checkOutText)
    TextView txtCartButtonCheckOutText;
    int count = 0;
    /**
     * Set through setClickOnCartButtonClickListerer; while it is null, checkout taps do nothing.
     */
    private OnCartButtonClickListener clickListener;

    public CartButton(Context context) {
        super(context);
        initView();
    }

    public CartButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CartButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CartButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater)
                getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout directly to this view so ButterKnife can find the child ids
        // on it.
        inflater.inflate(R.layout.content_cart_button, this, true);

        // Must come before calculateProcess, which would otherwise use null view fields.
        ButterKnife.bind(this);

        calculateProcess(false);
    }

    @OnClick(R.id.card_CartButton_checkcout)
    public void onViewClicked() {
        if (clickListener != null) {
            clickListener.OnClickOfCartButton();
        }
    }

    @Override
    public void onUpdate(ProductListModel selectd_model, boolean add) {
        // A null model with add false only refreshes the labels and leaves the stored list alone.
        if (selectd_model == null && !add) {
            calculateProcess(false);
            return;
        }

        ArrayList<ProductListModel> listProductModel = AppClass.preferences.getListProductModel("PRODUCT_LIST");
        if (listProductModel.size() > 0) {
            boolean isFound = false;
            int position = -1;
            for (int i = 0; i < listProductModel.size(); i++) {
                ProductListModel m = listProductModel.get(i);
                // Entries with the same code count as the same product, but type 1 also requires
                // identical selected attribute values.
                if (m.getCode().equals(selectd_model.getCode())) {
                    // type 1: product with selectable attributes, matched by selected values
                    if (selectd_model.getType() == 1) {
                        if (checkContainsSameInventories(m, selectd_model)) {
                            isFound = true;
                            position = i;
                            // Folds the stored quantity into the incoming model so the set call
                            // below keeps the combined count; stored 2 plus incoming 1 becomes 3.
                            selectd_model.setMy_qty(m.getMy_qty() + selectd_model.getMy_qty());
                        }
                    } else {
                        // Other types match on code alone, and adding replaces the stored entry
                        // with the incoming model and its quantity as given.
                        isFound = true;
                        position = i;
                    }
                }
            }
            if (isFound) {
                if (add) {
                    listProductModel.set(position, selectd_model);
                } else {
                    // Removing lowers the stored quantity by one, for example from 3 to 2, and
                    // deletes the entry only when it is at 1 or less.
                    if (listProductModel.get(position).getMy_qty() > 1) {
                        listProductModel.get(position).setMy_qty(listProductModel.get(position).getMy_qty() - 1);
                    } else {
                        listProductModel.remove(position);
                    }
                }
            } else {
                // A new product is appended only when adding with a positive quantity; removing a
                // product that is not found leaves the list unchanged.
                if (add && selectd_model.getMy_qty() > 0)
                    listProductModel.add(selectd_model);
            }
        } else {
            if (add && selectd_model.getMy_qty() > 0)
                listProductModel.add(selectd_model);
        }
        // Writes the list back before recalculating, since calculateProcess reads it again from
        // preferences.
        AppClass.preferences.setListProductModelList("PRODUCT_LIST", listProductModel);

        calculateProcess(false);
    }

    private boolean checkContainsSameInventories(ProductListModel exsits, ProductListModel selectd_model) {
        //compare selected attribute value ids
        Log.e("SELECTED_IDS_EXSIS", getSlectedValuesIds(exsits));
        Log.e("SELECTED_IDS_ADDED", getSlectedValuesIds(selectd_model));
        return getSlectedValuesIds(exsits).equals(getSlectedValuesIds(selectd_model));
    }

    /**
     * Joins the ids of every value flagged 1 across all attributes in list order, so selected ids
     * 4 and 9 give "4,9"; the same ids in another order would not match.
     */
    private String getSlectedValuesIds(ProductListModel exsits) {
        ArrayList<ProductAttributeModel> lis_attribs = exsits.getLis_attribs();
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < lis_attribs.size(); i++) {
            ArrayList<ProductAttributeModel.Values> values = lis_attribs.get(i).getValues();
            for (int j = 0; j < values.size(); j++) {
                if (values.get(j).getIsSelectd() == 1) {
                    ids.add(values.get(j).getId() + "");
                }
            }
        }
        return TextUtils.join(",", ids);
    }

    /**
     * Without tax, each entry adds price times quantity and CRV is ignored; with tax, the price is
     * raised by its percentage and CRV times quantity is added. For example, price 2.50, quantity
     * 3, tax 10 and CRV 0.10 give 7.50 without tax, and 2.75 times 3 plus 0.30, or 8.55, with tax.
     */
    public void calculateProcess(boolean isWithTax) {
        double totalPrice = 0.0;
        ArrayList<ProductListModel> listProductModel = AppClass.preferences.getListProductModel("PRODUCT_LIST");
        if (listProductModel.size() > 0) {
            cardCartButtonCheckcout.setVisibility(VISIBLE);
            int size = listProductModel.size();
            for (int i = 0; i < listProductModel.size(); i++) {
                double mainPrice = listProductModel.get(i).getMy_price();
                double qnty = listProductModel.get(i).getMy_qty();
                double crvTotelPrice = listProductModel.get(i).getCrv() * qnty;
                double taxPercentage = listProductModel.get(i).getTax_percentage();
                if (isWithTax) {
                    if (taxPercentage > 0.0) {
                        double taxPrice = mainPrice * taxPercentage / 100;
                        mainPrice += taxPrice;
                    }
                }
                //price times quantity
                double sinfleTotel = mainPrice * qnty;
                if (!isWithTax) {
                    crvTotelPrice = 0.0;
                }
                totalPrice += sinfleTotel + crvTotelPrice;
            }
            // Rounds to at most two decimals and drops trailing zeros, so 7.50 shows as 7.5.
            DecimalFormat df = new DecimalFormat("#.##");
            String priceValue = df.format(totalPrice);
            txtCartButtonTotalprice.setText("$ " + priceValue);
            // Shows the number of distinct entries, not the sum of their quantities.
            txtCartButtonQuantity.setText(String.valueOf(size));
        } else {
            // An empty cart hides the checkout card and leaves the earlier label texts in place.
            cardCartButtonCheckcout.setVisibility(GONE);
        }
    }

    public void setClickOnCartButtonClickListerer(OnCartButtonClickListener clickListererOfCartButton) {
        clickListener = clickListererOfCartButton;
    }

    public void setTextOfButton(String checkOutTextForOrder) {
        txtCartButtonCheckOutText.setText(checkOutTextForOrder);
    }

    /**
     * Hand this to product views so their add and remove actions reach onUpdate.
     */
    public CartButtonUpdateListener getListener() {
        return CartButton.this;
    }

    public interface OnCartButtonClickListener {
        void OnClickOfCartButton();
    }
}
