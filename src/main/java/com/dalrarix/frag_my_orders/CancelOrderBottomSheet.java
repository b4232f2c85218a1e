/*
 * Presents a bottom-sheet dialog where the user types a reason and cancels one order. The
 * four-argument constructor inflates the layout, binds the views, forces the sheet fully open and
 * shows it, so creating the object is enough to display it. Tapping cancel runs field validation.
 * Only a non-empty reason reaches CancelOrderApiCall. On success the reply's new order status goes
 * to the OnOrderCancelListener and the sheet closes; on failure only the server message is shown.
 */
package com.dalrarix.frag_my_orders;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.classes.AppClass;
import com.dalrarix.js_api_classes.CancelOrderApiCall;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;
import com.dalrarix.js_utils.JsSystemHelper;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CancelOrderBottomSheet extends BottomSheetDialog {


    /**
     * Order id sent to the cancel call; it stays empty unless the four-argument constructor sets
     * it.
     */
    String order_id = "";
    @BindView(R.id.ed_ContentBottomSheetCancelOrder_reason)
    @NotEmpty(message = "Please enter reason")
    EditText edContentBottomSheetCancelOrderReason;
    @BindView(R.id.txt_ContentBottomSheetCancelOrder_cancelOrder)
    TextView txtContentBottomSheetCancelOrderCancelOrder;
    @BindView(R.id.txt_ContentBottomSheetCancelOrder_back)
    TextView txtContentBottomSheetCancelOrderBack;

    /**
     * Supplies the layout inflater, the error snackbar and the context for the API call; only the
     * four-argument constructor sets it, and setInititlize needs it.
     */
    BaseActivity activity;
    OnOrderCancelListener onOrderCancelListener;
    private Unbinder unbinder;

    public CancelOrderBottomSheet(@NonNull Context context) {
        super(context);
    }

    public CancelOrderBottomSheet(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /**
     * Only this constructor builds and shows the sheet; the other three just pass their arguments
     * to BottomSheetDialog and set no content.
     */
    public CancelOrderBottomSheet(@NonNull Context context, BaseActivity activity, String order_id, OnOrderCancelListener onOrderCancelListener) {
        super(context);
        this.activity = activity;
        this.order_id = order_id;
        this.onOrderCancelListener = onOrderCancelListener;
        setInititlize();
    }

    protected CancelOrderBottomSheet(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    private void setInititlize() {
        View view = activity.getLayoutInflater().inflate(R.layout.content_bottom_sheet_cancel_order, null);
        setContentView(view);
        unbinder = ButterKnife.bind(this, view);
        // Resizes the window when the keyboard opens so the reason field is not hidden behind it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Expansion is posted so it runs after the sheet container has been laid out, rather than
        // while the dialog is still being set up.
        final FrameLayout bottomSheet = findViewById(android.support.design.R.id.design_bottom_sheet);
        bottomSheet.post(new Runnable() {
            @Override
            public void run() {
                BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        });
        show();
    }

    @OnClick({R.id.txt_ContentBottomSheetCancelOrder_cancelOrder, R.id.txt_ContentBottomSheetCancelOrder_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_ContentBottomSheetCancelOrder_back:
                dismiss();
                break;
            case R.id.txt_ContentBottomSheetCancelOrder_cancelOrder:
                // A fresh Validator is built on each tap; validate() then calls back into one of
                // the two listener methods below.
                setValidator().validate();
                break;
        }
    }

    private Validator setValidator() {
        Validator validator = new Validator(this);
        validator.setValidationListener(new Validator.ValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // Sends the order id and the typed reason; the reply is a JSONArray whose first
                // object carries a message and, on success, a currentStatus JSON string.
                new CancelOrderApiCall(activity, order_id, edContentBottomSheetCancelOrderReason.getText().toString(), new JsOnServiceDoneListener() {
                    @Override
                    public void onServiceDone(boolean isSuccess, JSONArray mArray) throws JSONException {
                        if (isSuccess) {

                            JsSystemHelper.showToast(mArray.getJSONObject(0).getString("message"));
                            String currentStatusJson = mArray.getJSONObject(0).getString("currentStatus");
                            // currentStatus arrives as a JSON string inside the object, so Gson
                            // parses it a second time into the model's status type.
                            MyOrderListModel.CurrentStatus currentStatus = AppClass.getGson().fromJson(currentStatusJson, MyOrderListModel.CurrentStatus.class);
                            // The listener runs before dismiss, so the caller updates its row
                            // while the sheet is still on screen.
                            onOrderCancelListener.onCancel(currentStatus);
                            dismiss();

                        } else {
                            JsSystemHelper.showToast(mArray.getJSONObject(0).getString("message"));
                        }
                    }
                });
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                // Errors on an EditText show inline on that field; errors from any other view go
                // to the activity's snackbar, one snackbar call per error.
                for (int i = 0; i < errors.size(); i++) {
                    View view = errors.get(i).getView();
                    if (view instanceof EditText) {
                        ((EditText) view).setError(errors.get(i).getCollatedErrorMessage(activity));
                    } else {
                        activity.showSnackbar(errors.get(i).getCollatedErrorMessage(activity));
                    }
                }
            }
        });
        return validator;
    }

    /**
     * Receives the status returned by a successful cancel; it is not called on failure or when the
     * user goes back.
     */
    public interface OnOrderCancelListener {
        void onCancel(MyOrderListModel.CurrentStatus currentStatus);

    }
}
