/*
 * Shows the shopping cart stored in preferences under "PRODUCT_LIST", keeps its rows and total in
 * step with cart changes, and turns the cart into a checkout order for the payment screen.
 * onCreateView binds the views and asks the store-status call whether the store is open. onResume
 * registers a local "UPDATE_CART" receiver, reloads the list on a background task and prefills the
 * phone number; onPause takes the receiver off again. Row callbacks and the receiver refill the
 * adapter from preferences and recompute the total text. The place-order click checks the phone,
 * login and store state, then works out an inventory id, tax, CRV and description for each cart
 * item before starting the payment activity with the serialized order.
 */
package com.dalrarix.frag_bucket;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.classes.AppClass;
import com.dalrarix.js_api_classes.CheckStoreStatusApiCall;
import com.dalrarix.js_dialogs.JsCommonDialog;
import com.dalrarix.js_listeners.JsAddDataAndClearDataFromAdapterListener;
import com.dalrarix.js_listeners.JsOnAdapterItemClickListener;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;
import com.dalrarix.js_utils.JsDisableOthetViewOnTouchListener;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.payment.SelectPaymentActivity;
import com.dalrarix.product.ProductAttributeModel;
import com.dalrarix.product.ProductDetailActivity;
import com.dalrarix.product.ProductListModel;
import com.dalrarix.product.cartbutton.CartButton;
import com.dalrarix.product.cartbutton.CartButtonUpdateListener;
import com.dalrarix.refistration.LoginActivity;
import com.dalrarix.toolbars.ToolbarHome;
import com.dalrarix.utils.DateUtils;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;

public class BucketFragment extends Fragment {
    @BindView(R.id.imgClickCart)
    ImageView imgClickCart;
    @BindView(R.id.ed_BucketFragment_phoneNumber)
    EditText edBucketFragmentPhoneNumber;
    @BindView(R.id.txt_BucketFragment_total)
    TextView txtBucketFragmentTotal;
    @BindView(R.id.emptyView_Bucket)
    TextView emptyViewBucket;
    @BindView(R.id.resView_Bucket)
    RecyclerView resViewBucket;
    @BindView(R.id.ed_BucketFragment_note)
    EditText edBucketFragmentNote;
    @BindView(R.id.nstd_Bucket)
    NestedScrollView nstdBucket;
    /**
     * Created only when a load finds a non-empty cart, so it stays null while the cart is empty.
     */
    private BucketFragmentAdapter adapter;
    /**
     * The same adapter seen through its clear and add methods; the broadcast receiver refills rows
     * through it.
     */
    private JsAddDataAndClearDataFromAdapterListener jsAddDataAndClearDataFromAdapterListener;
    private BaseActivity baseActivity;

    /**
     * Null until the first load's onPostExecute has run, since it is only taken from the cart
     * button there.
     */
    private CartButtonUpdateListener cartButtonUpdateListener;
    @BindView(R.id.cartbutton)
    CartButton cartbutton;
    private ToolbarHome toolbarHome;

    /**
     * The framework needs this constructor to re-create the fragment; it leaves toolbarHome null.
     */
    public BucketFragment() {

    }

    /**
     * Lint's ValidFragment check rejects constructors with arguments on fragments, so it is
     * suppressed here.
     */
    @SuppressLint("ValidFragment")
    public BucketFragment(ToolbarHome toolbarHome) {
        this.toolbarHome = toolbarHome;
    }

    /**
     * Set by ButterKnife.bind and released in onDestroyView so the bound fields stop pointing at
     * the destroyed view hierarchy.
     */
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bucket, container, false);
        unbinder = ButterKnife.bind(this, view);
        baseActivity = (BaseActivity) getActivity();
        new JsDisableOthetViewOnTouchListener(edBucketFragmentNote, R.id.ed_BucketFragment_note);
        cartbutton.setTextOfButton(baseActivity.getString(R.string.place_order));
        // Together with the unlimited line count, the note field wraps onto as many lines as its
        // text needs instead of scrolling sideways.
        edBucketFragmentNote.setHorizontallyScrolling(false);
        edBucketFragmentNote.setMaxLines(Integer.MAX_VALUE);

        // The callback reads isClosed, startTime and endTime from the first element of the
        // returned array. isClose is cleared only when isClosed is exactly "0"; any other value,
        // or no callback at all, keeps ordering blocked. An empty array makes getJSONObject(0)
        // throw the declared JSONException.
        new CheckStoreStatusApiCall(baseActivity, new JsOnServiceDoneListener() {
            @Override
            public void onServiceDone(boolean status, JSONArray resValue) throws JSONException {
                String isClosedValue = resValue.getJSONObject(0).getString("isClosed");
                startTime = resValue.getJSONObject(0).getString("startTime");
                endTime = resValue.getJSONObject(0).getString("endTime");
                if (isClosedValue.equals("0")) {
                    isClose = false;
                }
            }
        });
        return view;
    }

    /**
     * Store hours in "HH:mm:ss" form, as onViewClicked parses them; null until the store-status
     * callback runs.
     */
    String startTime;
    String endTime;

    /**
     * Starts true, so placing an order stays blocked until the status call reports the store open.
     */
    private boolean isClose = true;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume and paired with the unregister in onPause, so the receiver
        // only runs while the fragment is visible.
        registerBroadCast();

        cartbutton.calculateProcess(true);
        // The cart is read off the main thread; the rows, total and visibility are applied in
        // onPostExecute.
        new GetListAndSetData().execute();

        // The phone field is only prefilled when empty, so a number typed earlier survives
        // returning to the screen. A stored value that is empty or "0" is not used.
        if (edBucketFragmentPhoneNumber.getText().toString().trim().length() <= 0) {
            String str_phoneNumber = AppClass.preferences.getValueFromPreferance("PHONE");
            if (StringUtils.isNotEmpty(str_phoneNumber) && !str_phoneNumber.equals("0")) {
                edBucketFragmentPhoneNumber.setText(str_phoneNumber);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Reads the cart list in the background and rebuilds the list, empty view and cart button on
     * the main thread. Lint's StaticFieldLeak warning for the inner task is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetListAndSetData extends AsyncTask<Void, Void, ArrayList<ProductListModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                // The scroll content is hidden while loading and shown again only when the list
                // has items.
                nstdBucket.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected ArrayList<ProductListModel> doInBackground(Void... params) {
            return AppClass.preferences.getListProductModel("PRODUCT_LIST");
        }

        @Override
        protected void onPostExecute(final ArrayList<ProductListModel> listProductModel) {
            super.onPostExecute(listProductModel);
            // ButterKnife's unbind nulls the bound fields, so a task that finishes after
            // onDestroyView skips all view work.
            if (resViewBucket != null) {
                try {
                    // The listener is taken and the total worked out before the list is set up,
                    // so a failure there leaves neither unset. Both the row callback and the
                    // broadcast receiver call through the listener.
                    cartButtonUpdateListener = cartbutton.getListener();
                    calculateProcess();
                    if (listProductModel.size() > 0) {
                        // The list sits inside a NestedScrollView, so the RecyclerView's own
                        // nested scrolling is off and the outer view does the scrolling.
                        resViewBucket.setNestedScrollingEnabled(false);
                        resViewBucket.setLayoutManager(new LinearLayoutManager(baseActivity));
                        resViewBucket.setNestedScrollingEnabled(false);
                        // The adapter gets three callbacks: a row click opens the product detail,
                        // a remove request asks for confirmation, and a quantity change resyncs
                        // the cart.
                        adapter = new BucketFragmentAdapter(baseActivity, listProductModel, new JsOnAdapterItemClickListener() {
                            @Override
                            public <T> void onItemClick(T item, int position) {

                                ProductListModel productListModel = (ProductListModel) item;
                                // The detail screen receives the item and its row position under
                                // "PRODUCT_MODEL" and "POSITION".
                                startActivity(new Intent(baseActivity, ProductDetailActivity.class)
                                        .putExtra("PRODUCT_MODEL", productListModel)
                                        .putExtra("POSITION", position));
                            }
                        }, new BucketFragmentAdapter.RemoveFromCartInterface() {
                            @Override
                            public void onRemove(final ProductListModel productListModel, final int position) {

                                new JsCommonDialog(baseActivity, R.string.remove_from_cart, baseActivity.getString(R.string.sure_want_to_remove_from_cart), R.string.remove, R.string.cancel, new JsCommonDialog.OnButtonClickListener() {
                                    @Override
                                    public void onPositiveButtonClick() {
                                        // The stored list is read again and the item removed by
                                        // index, which relies on the adapter position matching the
                                        // order of the stored list, as both come from the same
                                        // preference.
                                        ArrayList<ProductListModel> listProductModel = AppClass.preferences.getListProductModel("PRODUCT_LIST");
                                        listProductModel.remove(position);
                                        AppClass.preferences.setListProductModelList("PRODUCT_LIST", listProductModel);
                                        // Calling onResume directly reloads the list and the
                                        // total. It registers the receiver again, so it is
                                        // taken off first.
                                        unregisterBroadCast();
                                        onResume();
                                    }

                                    @Override
                                    public void onNegatievButtonClick() {
                                    }
                                }).show();
                            }
                        }, new BucketFragmentAdapter.UpdateCartFromBucketListener() {
                            @Override
                            public void onCartUpdateFromBucket(ProductListModel productListModel, boolean isAdd) {
                                // The rows are reread from preferences after onUpdate, so whatever
                                // that call stores shows in the rows, the total text and the cart
                                // button.
                                cartButtonUpdateListener.onUpdate(productListModel, isAdd);
                                adapter.clearData();
                                adapter.addData(AppClass.preferences.getListProductModel("PRODUCT_LIST"));
                                calculateProcess();
                                cartbutton.calculateProcess(true);
                            }
                        });
                        // Kept as the interface the broadcast receiver uses to refill rows.
                        jsAddDataAndClearDataFromAdapterListener = adapter;
                        resViewBucket.setAdapter(adapter);
                        emptyViewBucket.setVisibility(View.GONE);
                        nstdBucket.setVisibility(View.VISIBLE);
                        cartbutton.setVisibility(View.VISIBLE);
                    } else {
                        // An empty cart clears the adapter and hides the toolbar's right item,
                        // which a re-created fragment does not have.
                        resViewBucket.setAdapter(null);
                        cartbutton.setVisibility(View.GONE);
                        emptyViewBucket.setVisibility(View.VISIBLE);
                        nstdBucket.setVisibility(View.GONE);
                        if (toolbarHome != null)
                            toolbarHome.setRightVisibleOrGone(false);
                    }
                } catch (Exception e) {
                    // Any exception during setup is printed and dropped, so the content view
                    // hidden in onPreExecute stays hidden.
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Handles local "UPDATE_CART" broadcasts. It reads a parcelable "PRODUCT_MODEL" and a boolean
     * "ADD_REMOVE" that defaults to true, passes them to the cart button listener, then refills
     * the rows from preferences.
     */
    BroadcastReceiver broadcastUpdateCart = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ProductListModel productListModel = intent.getExtras().getParcelable("PRODUCT_MODEL");
            boolean isAdd = intent.getBooleanExtra("ADD_REMOVE", true);
            cartButtonUpdateListener.onUpdate(productListModel, isAdd);
            // After a load that found the cart empty there are no rows to refill, so the list is
            // loaded again.
            if (resViewBucket.getAdapter() == null) {
                new GetListAndSetData().execute();
                return;
            }
            // An emptied list switches to the empty text; only a non-empty list recomputes the
            // total.
            ArrayList<ProductListModel> listProducts = AppClass.preferences.getListProductModel("PRODUCT_LIST");
            jsAddDataAndClearDataFromAdapterListener.clearData();
            jsAddDataAndClearDataFromAdapterListener.addData(listProducts);
            if (listProducts.size() <= 0) {
                emptyViewBucket.setVisibility(View.VISIBLE);
                nstdBucket.setVisibility(View.GONE);
            } else {
                nstdBucket.setVisibility(View.VISIBLE);
                calculateProcess();
            }
        }
    };

    private void registerBroadCast() {
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app with the
        // action "UPDATE_CART" reach the receiver.
        LocalBroadcastManager.getInstance(baseActivity).registerReceiver(broadcastUpdateCart,
                new IntentFilter("UPDATE_CART"));
    }

    private void unregisterBroadCast() {
        LocalBroadcastManager.getInstance(baseActivity).unregisterReceiver(
                broadcastUpdateCart);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Balances the registration in onResume, so no updates arrive while the fragment is
        // paused.
        unregisterBroadCast();
    }

    /**
     * Checks run in order: phone present, phone digits only, user logged in (else the login screen
     * opens), store open (else a dialog with hours). Only then is the order built from the stored
     * cart, one checkout entry per cart item.
     */
    @OnClick({R.id.btn_bucketfragment})
    public void onViewClicked() {

        if (StringUtils.isEmpty(JsSystemHelper.getStringFromView(edBucketFragmentPhoneNumber))) {
            edBucketFragmentPhoneNumber.setError(getString(R.string.please_enter_phone_number));
            return;
        } else if (!TextUtils.isDigitsOnly(edBucketFragmentPhoneNumber.getText())) {
            edBucketFragmentPhoneNumber.setError(getString(R.string.str_field_only_accepts_number));
            return;
        }

        if (!baseActivity.isLogin()) {
            startActivity(new Intent(baseActivity, LoginActivity.class));
            return;
        }

        if (isClose) {
            String message = baseActivity.getString(R.string.store_closed_message);
            // Times are converted from "HH:mm:ss" to "hh:mm a", so 14:30:00 would read 02:30 PM.
            // The hours line is added only when both converted strings are non-empty.
            String changedstartTime = DateUtils.changeDateFormat("HH:mm:ss", "hh:mm a", startTime);
            String changedendTime = DateUtils.changeDateFormat("HH:mm:ss", "hh:mm a", endTime);
            String storeTime = getString(R.string.store_time);
            if (JsSystemHelper.isNotEmpty(changedstartTime) && JsSystemHelper.isNotEmpty(changedendTime)) {
                message += "\n\n" + storeTime + " " + changedstartTime + " to " + changedendTime;
            }
            new JsCommonDialog(baseActivity, R.string.storeclosed, message, R.string.ok, 0, new JsCommonDialog.OnButtonClickListener() {

                @Override
                public void onPositiveButtonClick() {
                }

                @Override
                public void onNegatievButtonClick() {

                }
            }).show();
            return;
        }

        // The order is built from the stored cart, not from the adapter's rows.
        ArrayList<ProductListModel> listProductModel = AppClass.preferences.getListProductModel("PRODUCT_LIST");

        Log.e("TAG", AppClass.gson.toJson(listProductModel));
        CheckOutObjectModel model = new CheckOutObjectModel();

        ArrayList<CheckoutInventoriesModel> inventories_list = new ArrayList<>();
        CheckoutInventoriesModel inventories_model;

        // Inventory ids already claimed by earlier products; checkForInventoryId reads and extends
        // it across loop passes.
        ArrayList<String> arrProductId = new ArrayList<>();
        double total_taxPrice = 0;
        double total_crv = 0;


        // Both lists live across all products, so getCombinationWiseInventoryId can avoid giving
        // two products the same inventory.
        ArrayList<AllInventoryModal> arrInventories = new ArrayList<>();
        ArrayList<AllInventoryModal> selectedInventories = new ArrayList<>();
        for (int pos = 0; pos < listProductModel.size(); pos++) {
            Log.e("INVENTORY__ ==>", new Gson().toJson(listProductModel.get(pos).getInventories()));


            inventories_model = new CheckoutInventoriesModel();

            inventories_model.setProductId(listProductModel.get(pos).getId() + "");
            inventories_model.setPrice(listProductModel.get(pos).getMy_price() + "");
            inventories_model.setQty(listProductModel.get(pos).getMy_qty() + "");
            // Price and quantity are sent as strings; weight is always "1".
            inventories_model.setWeight("1");

            // Line tax is price × quantity × percent / 100, e.g. 4.00 × 3 × 8.5 / 100 = 1.02; it
            // is added to the order tax sum.
            double sub_total_tax = listProductModel.get(pos).getMy_price() * listProductModel.get(pos).getMy_qty() * listProductModel.get(pos).getTax_percentage() / 100.0;
            inventories_model.setTax(sub_total_tax + "");
            total_taxPrice = total_taxPrice + sub_total_tax;


            // CRV is per unit times quantity, e.g. 0.05 × 6 = 0.30, and is added to the order CRV
            // sum.
            double sub_total_crv = (listProductModel.get(pos).getCrv() * listProductModel.get(pos).getMy_qty());
            inventories_model.setCrv(sub_total_crv + "");
            total_crv = total_crv + sub_total_crv;

            ArrayList<CheckoutAttrinutesValue> attrinutes_list = new ArrayList<>();
            CheckoutAttrinutesValue checkoutAttrinutesValue;
            // For type 1 products each inventory's first combination is matched to an attribute
            // and then to a value of that attribute; only values whose isSelectd is 1 count.
            if (listProductModel.get(pos).getType() == 1) {

                ArrayList<ProductListModel.Inventories> arr_Inventories = listProductModel.get(pos).getInventories();
                ArrayList<String> descriptions = new ArrayList<>();
                for (int i = 0; i < arr_Inventories.size(); i++) {
                    ArrayList<ProductListModel.Inventories.Combinations> comb = arr_Inventories.get(i).getCombinations();
                    if (!comb.isEmpty()) {
                        String temp;
                        int attibId = comb.get(0).getAttributeId();

                        int attib_val_id = comb.get(0).getAttrValueId();
                        ArrayList<ProductAttributeModel> listAttributes = listProductModel.get(pos).getLis_attribs();
                        String name = "";
                        String typeId = "";
                        ArrayList<ProductAttributeModel.Values> values = new ArrayList<>();
                        // The first attribute with a matching id wins; with no match name and
                        // typeId stay empty and values stay empty, so nothing is added.
                        for (int j = 0; j < listAttributes.size(); j++) {
                            if (attibId == listAttributes.get(j).getId()) {

                                name = listAttributes.get(j).getName();
                                typeId = listAttributes.get(j).getTypeId();
                                values.addAll(listAttributes.get(j).getValues());
                                break;
                            }
                        }

                        for (int k = 0; k < values.size(); k++) {
                            if (values.get(k).getId() == attib_val_id) {
                                if (values.get(k).getIsSelectd() == 1) {
                                    temp = name + " : " + values.get(k).getName();
                                    // Checkbox values become attribute entries tied to this
                                    // inventory's id; other types add a "name : value" text once,
                                    // skipping duplicates.
                                    if (typeId.equals("checkbox")) {

                                        Log.e("REACH HERE", "RICH HERE");
                                        Log.e("attribId", attibId + "");
                                        Log.e("attribValue", attib_val_id + "");
                                        Log.e("id", listProductModel.get(pos).getId() + "");

                                        checkoutAttrinutesValue = new CheckoutAttrinutesValue();
                                        checkoutAttrinutesValue.setName(temp);
                                        checkoutAttrinutesValue.setProduct_inventory_id(arr_Inventories.get(i).getId() + "");
                                        attrinutes_list.add(checkoutAttrinutesValue);
                                    } else {
                                        if (!descriptions.contains(temp)) {
                                            descriptions.add(temp);

                                        }
                                    }

                                }
                            }

                        }

                        // Set on every pass, so the final description is all texts gathered so far
                        // joined with ",", e.g. "Size : L,Color : Red".
                        if (descriptions.size() > 0) {

                            inventories_model.setProduct_description(TextUtils.join(",", descriptions));
                        }
                    }
                }
            }

            // With checkbox entries, the last entry's inventory id is the candidate, swapped for
            // one no earlier product used. The matching inventory sets id and unit type, and radio
            // selections replace the description when there are any.
            if (attrinutes_list.size() > 0) {
                String inventoryId = checkForInventoryId(attrinutes_list.get(attrinutes_list.size() - 1).getProduct_inventory_id(), attrinutes_list, arrProductId);
                for (int i = 0; i < listProductModel.get(pos).getInventories().size(); i++) {
                    if (listProductModel.get(pos).getInventories().get(i).getId() == Integer.valueOf(inventoryId)) {
                        inventories_model.setInventoryId(listProductModel.get(pos).getInventories().get(i).getId() + "");
                        inventories_model.setUnitType(listProductModel.get(pos).getInventories().get(i).getPrice_unit_type() + "");

                        // Radio attributes
                        ArrayList<String> descriptions = new ArrayList<>();
                        for (ProductAttributeModel attr : listProductModel.get(pos).getLis_attribs()) {
                            if (attr.getTypeId().equals("radio")) {
                                for (ProductAttributeModel.Values value : attr.getValues()) {
                                    if (value.getIsSelectd() == 1) {
                                        descriptions.add(attr.getName() + ":" + value.getName());
                                    }

                                }
                            }
                        }
                        if (descriptions.size() > 0) {
                            inventories_model.setProduct_description(TextUtils.join(", ", descriptions));
                        }
                    }
                }

            } else {
                // Without checkbox entries, the inventory is chosen from selected attribute values
                // by getCombinationWiseInventoryId.
                getCombinationWiseInventoryId(inventories_model, arrInventories, selectedInventories, listProductModel.get(pos).getInventories(), listProductModel.get(pos).getLis_attribs());
            }

            // The attribute list is attached even when empty.
            inventories_model.setAttribute_values(attrinutes_list);
            inventories_list.add(inventories_model);
        }
        model.setInventories(inventories_list);
        // Total and subtotal both come from the displayed total with "$" removed, e.g. "$ 12.34"
        // gives "12.34", so they reflect the last calculateProcess run.
        String strTotal = txtBucketFragmentTotal.getText().toString().replace("$", "").trim();
        model.setOrderTotal(strTotal);
        model.setSubTotal(strTotal);
        // Sums are sent as Double strings, e.g. "1.02".
        model.setTotal_order_tax(String.valueOf(total_taxPrice));
        model.setTotal_order_crv(String.valueOf(total_crv));
        model.setNotes(JsSystemHelper.getStringFromView(edBucketFragmentNote));
        String strSCheckOutObjectModel = AppClass.getGson().toJson(model);
        Log.e("sCheckOutObjectModel", strSCheckOutObjectModel);
        // The payment screen receives the raw phone text, the order as JSON and the order total.
        startActivity(new Intent(baseActivity, SelectPaymentActivity.class)
                .putExtra("PHONE", edBucketFragmentPhoneNumber.getText().toString())
                .putExtra("ORDER", strSCheckOutObjectModel)
                .putExtra("ORDER_TOTAL", model.getOrderTotal()));
    }

    /**
     * With attributes, each selected value collects every inventory whose first combination
     * matches its attribute and value ids; a null attribute list collects every inventory. Ids
     * already collected are skipped. Each collected inventory not yet in selectedInventories is
     * marked selected and written to the model, so the last new one wins. When none is new, the
     * inventory id stays unset. All selected values of any attribute type then form the
     * description.
     */
    private void getCombinationWiseInventoryId(CheckoutInventoriesModel inventories_model, ArrayList<AllInventoryModal> arrInventories, ArrayList<AllInventoryModal> selectedInventories, ArrayList<ProductListModel.Inventories> inventories, ArrayList<ProductAttributeModel> lis_attribs) {
        boolean isExist;
        if (lis_attribs != null) {
            for (ProductAttributeModel attr : lis_attribs) {
                for (ProductAttributeModel.Values value : attr.getValues()) {
                    if (value.getIsSelectd() == 1) {
                        String attrId = String.valueOf(attr.getId());
                        String attrValId = String.valueOf(value.getId());
                        for (ProductListModel.Inventories inventory : inventories) {
                            // Only each inventory's first combination is compared, and the ids are
                            // compared as strings.
                            String tempAttrId = String.valueOf(inventory.getCombinations().get(0).getAttributeId());
                            String tempAttrValId = String.valueOf(inventory.getCombinations().get(0).getAttrValueId());
                            if (tempAttrId.equals(attrId) && tempAttrValId.equals(attrValId)) {
                                isExist = false;
                                for (AllInventoryModal item : arrInventories) {
                                    if (item.getId().equals(String.valueOf(inventory.getId()))) {
                                        isExist = true;
                                    }
                                }
                                if (!isExist)
                                    arrInventories.add(new AllInventoryModal(String.valueOf(inventory.getId()), String.valueOf(inventory.getPrice_unit_type()), String.valueOf(inventory.getDescription())));
                            }
                        }
                    }
                }
            }
        } else {
            for (ProductListModel.Inventories inventory : inventories) {
                isExist = false;
                for (AllInventoryModal item : arrInventories) {
                    if (item.getId().equals(String.valueOf(inventory.getId()))) {
                        isExist = true;
                    }
                }
                if (!isExist)
                    arrInventories.add(new AllInventoryModal(String.valueOf(inventory.getId()), String.valueOf(inventory.getPrice_unit_type()), String.valueOf(inventory.getDescription())));
            }
        }
        Log.e("ALL_INvENTORIES", new Gson().toJson(arrInventories));
        // Example: collected [A, B] with A taken by an earlier product gives B; collected [A] with
        // A already taken sets nothing.
        for (AllInventoryModal item : arrInventories) {
            isExist = false;
            for (AllInventoryModal selectedInv : selectedInventories) {
                if (selectedInv.getId().equals(item.getId())) {
                    isExist = true;
                }
            }
            if (!isExist) {
                selectedInventories.add(item);
                inventories_model.setInventoryId(item.getId() + "");
                inventories_model.setUnitType(item.getPricePerUnit() + "");
            }
        }

        // Unlike the type 1 path, selected values of every type are listed here, e.g. "Size:L,
        // Color:Red".
        ArrayList<String> descriptions = new ArrayList<>();
        if (lis_attribs != null) {
            for (ProductAttributeModel attr : lis_attribs) {

                for (ProductAttributeModel.Values value : attr.getValues()) {
                    if (value.getIsSelectd() == 1) {
                        descriptions.add(attr.getName() + ":" + value.getName());
                    }
                }
            }
        }

        if (descriptions.size() > 0) {
            inventories_model.setProduct_description(TextUtils.join(", ", descriptions));
        }


    }

    // Returns an inventory id not yet used by an earlier product, if one is available, and marks it as used.
    private String checkForInventoryId(String product_inventory_id, ArrayList<CheckoutAttrinutesValue> attribute_values, ArrayList<String> arrProductId) {
        // Example: candidate "7", claimed ["7"], entry ids ["7", "9"]: index 0 is claimed, index 1
        // is free, so "9" is returned and claimed. When every entry id is claimed, the loop ends
        // with the original candidate.
        if (arrProductId.contains(product_inventory_id)) {
            boolean added = false;
            int index = 0;
            while (!added) {
                if (index < attribute_values.size()) {
                    if (!arrProductId.contains(attribute_values.get(index).getProduct_inventory_id())) {
                        product_inventory_id = attribute_values.get(index).getProduct_inventory_id();
                        added = true;
                    }
                    index++;
                } else {
                    added = true;
                }
            }
        }
        // The returned id is claimed even when it was not replaced, so a later product sharing it
        // looks for another.
        arrProductId.add(product_inventory_id);
        return product_inventory_id;
    }

    /**
     * Holds one inventory as strings; entries are told apart only by id.
     */
    private class AllInventoryModal {
        String id;
        String pricePerUnit;
        String description;

        public AllInventoryModal(String id, String pricePerUnit, String description) {
            this.id = id;
            this.pricePerUnit = pricePerUnit;
            this.description = description;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the second constructor argument, which callers fill from the inventory's price
         * unit type.
         */
        public String getPricePerUnit() {
            return pricePerUnit;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Sums over the stored cart: tax is added to the unit price, that is multiplied by quantity,
     * then CRV × quantity is added. Example: price 2.00, tax 10, quantity 3, CRV 0.05 gives 2.20 ×
     * 3 = 6.60 plus 0.15 = 6.75. An empty cart leaves the previous text unchanged.
     */
    @SuppressLint("SetTextI18n")
    public void calculateProcess() {

        ArrayList<ProductListModel> listProductModel = AppClass.preferences.getListProductModel("PRODUCT_LIST");

        if (listProductModel.size() > 0) {
            int size = listProductModel.size();
            double sub_total = 0, total = 0, taxprice = 0, crv = 0;
            for (int i = 0; i < size; i++) {

                double price = listProductModel.get(i).getMy_price();
                int qty = listProductModel.get(i).getMy_qty();
                crv = listProductModel.get(i).getCrv() * qty;

                // Tax is applied only when the percentage is positive; zero leaves the price as it
                // is.
                taxprice = listProductModel.get(i).getTax_percentage();
                if (taxprice > 0) {
                    price += ((price * taxprice) / 100);
                }

                sub_total = (price * qty);

                total = total + (sub_total + crv);
            }

            // The "$ " prefix is what onViewClicked strips back off to get the order total.
            txtBucketFragmentTotal.setText("$ " + (JsSystemHelper.getDecimalFormatedNumber(total)));
        }
    }
}
