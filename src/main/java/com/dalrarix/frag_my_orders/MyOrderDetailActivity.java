/*
 * Shows the detail screen for one order. onCreate binds the views, reads the order id from the
 * launching intent, then builds a toolbar whose back icon calls onBackPressed and starts
 * MyOrderDetailApiCall for that id. The call's progress callbacks switch between the progress bar
 * and the scroll view. On success the listener fills the header labels, the first status entry's
 * name, color and date, an inventory RecyclerView, the subtotal and total, and an optional notes
 * card. On failure it shows the message in a snackbar.
 */
package com.dalrarix.frag_my_orders;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.js_api_classes.MyOrderDetailApiCall;
import com.dalrarix.js_listeners.JsOnServiceDoneListenerForModelParsing;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.toolbars.ToolbarOne;
import com.dalrarix.utils.DateUtils;

import java.util.ArrayList;

public class MyOrderDetailActivity extends BaseActivity {

    /**
     * Starts as "" and is replaced only when the intent has extras. Its value is sent to the API
     * and appended to the order-number label.
     */
    private String orderId = "";

    @BindView(R.id.txt_BucketFragmentAdapter_name)
    TextView txtBucketFragmentAdapterName;
    @BindView(R.id.txt_BucketFragmentAdapter_price)
    TextView txtBucketFragmentAdapterPrice;
    @BindView(R.id.txt_BucketFragmentAdapter_Storename)
    TextView txtBucketFragmentAdapterStorename;
    @BindView(R.id.txt_BucketFragmentAdapter_date)
    TextView txtBucketFragmentAdapterDate;
    @BindView(R.id.txt_BucketFragmentAdapter_status)
    TextView txtBucketFragmentAdapterStatus;
    @BindView(R.id.resView_MyOrderDetail_inventories)
    RecyclerView resViewMyOrderDetailInventories;
    @BindView(R.id.progressbar_MyOrderDetail)
    ProgressBar progressbarMyOrderDetail;
    @BindView(R.id.txt_BucketFragment_Subtotal)
    TextView txtBucketFragmentSubtotal;
    @BindView(R.id.txt_BucketFragment_total)
    TextView txtBucketFragmentTotal;
    @BindView(R.id.txt_BucketFragment_note)
    TextView txtBucketFragmentNote;
    @BindView(R.id.card_MyOrderDetailActivity_notes)
    CardView cardMyOrderDetailActivityNotes;
    @BindView(R.id.nstd_MyOrderDetialActivity)
    NestedScrollView nstdMyOrderDetialActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_detail);
        // Binding must come before initialize. The API callbacks write into the bound fields, and
        // they would still be null without this call.
        ButterKnife.bind(this);

        // Must run before initialize because the API call reads orderId when it is built.
        getIntetData();

        initialize();

    }

    private void getIntetData() {
        // If extras exist but carry no ORDER_ID key, getStringExtra returns null and orderId
        // becomes null instead of keeping "".
        if (getIntent().getExtras() != null) {
            orderId = getIntent().getStringExtra("ORDER_ID");
        }
    }

    /**
     * Splits a comma-separated string, drops repeated names while keeping the order in which each
     * first appears, and rejoins them with commas. For example, "Tea,Milk,Tea" becomes "Tea,Milk".
     * Entries are compared exactly, so "Tea, Tea" keeps both because " Tea" has a leading space.
     * An empty input gives an empty result.
     */
    private String generateProductname(String names) {
        String[] al_names = TextUtils.split(names, ",");
        ArrayList<String> productNames = new ArrayList();
        for (String str : al_names) {
            // The contains check keeps only the first occurrence of each name.
            if (!productNames.contains(str)) {
                productNames.add(str);
            }
        }
        return TextUtils.join(",", productNames);
    }

    private void initialize() {
        new ToolbarOne(this, getString(R.string.order_detail), R.drawable.ic_nav_back_white, 0, false, new ToolbarOne.OnClickOfToolbarButton() {
            @Override
            public void onBackPressedButton() {
                onBackPressed();
            }

            @Override
            public void onRightButtonClick() {

            }
        });

        // Requests the detail for orderId. The first callback handles the result and the second
        // toggles the loading state.
        new MyOrderDetailApiCall(this, orderId, new JsOnServiceDoneListenerForModelParsing() {
            @SuppressLint("SetTextI18n")
            @Override
            public <T> void onSuccess(boolean success, T object, String message) {
                if (success) {
                    // The cast assumes the API hands back a MyOrderDetailModel on success; any
                    // other type would throw ClassCastException here.
                    MyOrderDetailModel myOrderDetailModel = (MyOrderDetailModel) object;
                    txtBucketFragmentAdapterName.setText(generateProductname(myOrderDetailModel.getProducts()));
                    txtBucketFragmentAdapterPrice.setText("$ " + JsSystemHelper.getDecimalFormatedNumber(myOrderDetailModel.getTotalAmount()));
                    // The view bound as the store-name label shows the order-number string
                    // followed by the raw orderId.
                    txtBucketFragmentAdapterStorename.setText(getString(R.string.order_number) + orderId);

                    // Only the first status entry is shown. With an empty status list, the status
                    // and date views are hidden instead.
                    if (!myOrderDetailModel.getStatuses().isEmpty()) {
                        txtBucketFragmentAdapterStatus.setText(myOrderDetailModel.getStatuses().get(0).getName());

                        // Status id 0 is drawn in color_orange, id 7 in R.color.read, and every
                        // other id in colorPrimary.
                        if (myOrderDetailModel.getStatuses().get(0).getStatusId() == 0) {
                            txtBucketFragmentAdapterStatus.setTextColor(ContextCompat.getColor(MyOrderDetailActivity.this, R.color.color_orange));
                        } else if (myOrderDetailModel.getStatuses().get(0).getStatusId() == 7) {
                            txtBucketFragmentAdapterStatus.setTextColor(ContextCompat.getColor(MyOrderDetailActivity.this, R.color.read));
                        } else {
                            txtBucketFragmentAdapterStatus.setTextColor(ContextCompat.getColor(MyOrderDetailActivity.this, R.color.colorPrimary));
                        }

                        // Reformats the status start time from "yyyy-MM-dd HH:mm:ss" to "MMM dd,
                        // yyyy hh:mm a". If that throws, the trace is printed and the date view
                        // keeps whatever text it already had.
                        try {
                            String createDateTime = DateUtils.changeDateFormat("yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy hh:mm a", myOrderDetailModel.getStatuses().get(0).getStartDateTime());
                            txtBucketFragmentAdapterDate.setText(createDateTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        txtBucketFragmentAdapterStatus.setVisibility(View.GONE);
                        txtBucketFragmentAdapterDate.setVisibility(View.GONE);
                    }

                    // Each successful response installs a fresh layout manager and adapter over
                    // the order's inventory list.
                    ArrayList<MyOrderDetailModel.Inventories> inventories = myOrderDetailModel.getOrder().getInventories();
                    resViewMyOrderDetailInventories.setLayoutManager(new LinearLayoutManager(MyOrderDetailActivity.this));
                    resViewMyOrderDetailInventories.setAdapter(new MyOrderDetailInventoryAdapter(MyOrderDetailActivity.this, inventories));

                    txtBucketFragmentSubtotal.setText("$ " + JsSystemHelper.getDecimalFormatedNumber(myOrderDetailModel.getOrder().getSubTotal()));
                    txtBucketFragmentTotal.setText("$ " + JsSystemHelper.getDecimalFormatedNumber(myOrderDetailModel.getOrder().getOrderTotal()));

                    // The notes card is made visible only for non-empty notes. Otherwise its
                    // visibility is left as the layout set it.
                    if (JsSystemHelper.isNotEmpty(myOrderDetailModel.getOrder().getNotes())) {
                        cardMyOrderDetailActivityNotes.setVisibility(View.VISIBLE);
                        txtBucketFragmentNote.setText(myOrderDetailModel.getOrder().getNotes());
                    }

                }
            }

            @Override
            public <T> void onFail(boolean success, String message) {
                // Failure messages go straight to the snackbar, and the view contents are not
                // changed.
                showSnackbar(message);
            }
        }, new MyOrderDetailApiCall.ShowProgress() {
            @Override
            public void showProgress() {
                // While loading, the whole scrollable content is hidden behind the progress bar.
                // hideProgress reverses both changes.
                progressbarMyOrderDetail.setVisibility(View.VISIBLE);
                nstdMyOrderDetialActivity.setVisibility(View.GONE);
            }

            @Override
            public void hideProgress() {
                progressbarMyOrderDetail.setVisibility(View.GONE);
                nstdMyOrderDetialActivity.setVisibility(View.VISIBLE);
            }
        });
    }
}
