/*
 * Shows the order total handed over by the launching screen and places the order when that total
 * is tapped. The order and phone strings from the intent are sent through PlaceOrderApiCall. On
 * success the stored product list is emptied, the phone is saved, and a dialog leads to the home
 * screen's order view. On failure the server's message is shown instead.
 */
package com.dalrarix.payment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.classes.AppClass;
import com.dalrarix.home.HomeScreenActivity;
import com.dalrarix.js_api_classes.PlaceOrderApiCall;
import com.dalrarix.js_dialogs.JsCommonDialog;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;
import com.dalrarix.toolbars.ToolbarHome;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class SelectPaymentActivity extends BaseActivity {

    @BindView(R.id.txt_SelectPayment_total)
    TextView txtSelectPaymentTotal;
    /**
     * Empty defaults keep these non-null when the intent carries no extras at all; a missing
     * single key still makes getStringExtra return null.
     */
    private String order = "", phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_payment);
        // Binding has to come before getIntentData, or txtSelectPaymentTotal is still null when
        // its text is set.
        ButterKnife.bind(this);
        getIntentData();
        initialize();
    }

    private void initialize() {

        // The right-button callback does nothing; the back arrow just calls onBackPressed.
        new ToolbarHome(this, getString(R.string.select_payment), R.drawable.ic_nav_back_white, 0, true, false, new ToolbarHome.OnClickOfToolbarButton() {
            @Override
            public void onRightButtonClick(int rightButtonId) {

            }

            @Override
            public void onBackPressedButton(int rightButtonId) {
                onBackPressed();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void getIntentData() {
        // The total is shown as given, so an ORDER_TOTAL of "12.50" becomes "Pay $12.50" with no
        // reformatting.
        if (getIntent().getExtras() != null) {
            String total = getIntent().getStringExtra("ORDER_TOTAL");
            order = getIntent().getStringExtra("ORDER");
            phone = getIntent().getStringExtra("PHONE");
            txtSelectPaymentTotal.setText("Pay $" + total);
        }
    }


    @OnClick(R.id.txt_SelectPayment_total)
    public void onViewClicked() {

        new PlaceOrderApiCall(this, order, phone, new JsOnServiceDoneListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void onServiceDone(boolean isSuccess, JSONArray jsonArray) throws JSONException {

                if (isSuccess) {

                    // The saved product list is replaced with an empty one only after the server
                    // confirms the order, so a failed call leaves it intact.
                    AppClass.preferences.setListProductModelList("PRODUCT_LIST", new ArrayList<>());
                    AppClass.preferences.storeDataIntoPreFerance("PHONE", phone);

                    JsCommonDialog dialog = new JsCommonDialog(SelectPaymentActivity.this, R.string.ordering_place_title,
                            getString(R.string.message_order_placeed),
                            R.string.ok,
                            0,
                            new JsCommonDialog.OnButtonClickListener() {
                                @Override
                                public void onPositiveButtonClick() {
                                    startActivity(new Intent(SelectPaymentActivity.this, HomeScreenActivity.class).putExtra("OPEN_FOR", "MYORDER"));
                                    finish();
                                }

                                @Override
                                public void onNegatievButtonClick() {
                                }
                            });
                    // The dialog cannot be dismissed by back or outside taps, so OK is the only
                    // way out; it opens HomeScreenActivity with OPEN_FOR set to MYORDER and
                    // finishes this screen.
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    // Reads "message" from the first object of the response; a missing object or
                    // key throws JSONException, which onServiceDone declares.
                    showSnackbar(jsonArray.getJSONObject(0).getString("message"));
                }
            }
        });


    }
}
