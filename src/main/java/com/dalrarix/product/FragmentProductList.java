/*
 * Lists the products of one subcategory. After a 500 ms delay it wires a top pull-to-refresh and
 * starts the first refresh itself. Each refresh calls ProductListApiCall with the subcategory's
 * parent id and id, parses the response with Gson into attributes and products, filters them,
 * merges saved quantities and prices from preferences, and shows them through a new
 * ProductListAdapter. That adapter is also kept as the update listener, so onUpdateProduct can
 * push a changed product into the visible list on the UI thread.
 */
package com.dalrarix.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dalrarix.R;
import com.dalrarix.classes.AppClass;
import com.dalrarix.config.RequestCode;
import com.dalrarix.js_api_classes.ProductListApiCall;
import com.dalrarix.js_listeners.JsOnAdapterItemClickListener;
import com.dalrarix.js_listeners.JsOnServiceDoneListener;
import com.dalrarix.product.produslisteners.UpdateOtherFragmentProductListener;
import com.dalrarix.product.produslisteners.UpdateProductlistAdapterListener;
import com.google.gson.reflect.TypeToken;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class FragmentProductList extends Fragment implements UpdateOtherFragmentProductListener {

    Unbinder unbinder;
    @BindView(R.id.resView_ProductListFragment)
    RecyclerView resViewProductListFragment;
    @BindView(R.id.swipy_ProductListFragment)
    SwipyRefreshLayout swipyProductListFragment;
    @BindView(R.id.txt_EmptyView)
    TextView txtEmptyView;

    /**
     * Set only when initialize runs, from the hosting activity.
     */
    private ProductListActivity baseActivity;
    private SubcategoryModel subcategoryModel;
    /**
     * Null until the first successful load, so onUpdateProduct does nothing before then.
     */
    private UpdateProductlistAdapterListener updateProductlistAdapterListener;

    /**
     * The system uses this constructor when it re-creates the fragment. subcategoryModel is then
     * read back from the arguments that the other constructor sets.
     */
    public FragmentProductList() {

    }

    /**
     * Stores the model under "SUBCATEGORY" in the arguments, which onCreateView reads back in
     * every case. The model must be Serializable.
     */
    @SuppressLint("ValidFragment")
    public FragmentProductList(SubcategoryModel subcategoryModel) {
        this.subcategoryModel = subcategoryModel;
        Bundle arguments = new Bundle();
        arguments.putSerializable("SUBCATEGORY", subcategoryModel);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_product_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Requires arguments holding "SUBCATEGORY". Without them, getArguments returns null and
        // this line throws.
        subcategoryModel = (SubcategoryModel) getArguments().getSerializable("SUBCATEGORY");

        // The Handler is created on the thread running onCreateView, so initialize runs on that
        // thread half a second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initialize();
            }
        }, 500);

        return view;
    }

    private void initialize() {
        // The host must be a ProductListActivity, or this cast throws ClassCastException.
        baseActivity = (ProductListActivity) getActivity();


        final SwipyRefreshLayout.OnRefreshListener onRefreshListener = new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // Both ids are turned into strings by appending "".
                new ProductListApiCall(baseActivity, subcategoryModel.getParentId() + "", subcategoryModel.getId() + "", new JsOnServiceDoneListener() {
                    @Override
                    public void onServiceDone(boolean isSuccess, JSONArray jsonArray) throws JSONException {
                        // On success the first object of the array holds "attributes" and
                        // "products" arrays. On failure it holds "message". Any exception thrown
                        // while handling either case is printed and swallowed, leaving the current
                        // list as it was.
                        try {
                            if (isSuccess) {
                                swipyProductListFragment.setRefreshing(false);
                                String jsonString = jsonArray.getJSONObject(0).getJSONArray("attributes").toString();
                                Type type = new TypeToken<ArrayList<ProductAttributeModel>>() {
                                }.getType();
                                ArrayList<ProductAttributeModel> productAttributeModels = AppClass.getGson().fromJson(jsonString, type);

                                String str_products = jsonArray.getJSONObject(0).getJSONArray("products").toString();
                                Type productListType = new TypeToken<ArrayList<ProductListModel>>() {
                                }.getType();
                                ArrayList<ProductListModel> listProductModel = AppClass.getGson().fromJson(str_products, productListType);
                                ArrayList<ProductListModel> listmy_Products = new ArrayList<>();
                                // Products with empty inventories are dropped, but only if at
                                // least one product has inventories. With inventories sized 0, 2
                                // and 0, one product is kept. If all three are empty, all three
                                // stay.
                                for (int i = 0; i < listProductModel.size(); i++) {
                                    if (listProductModel.get(i).getInventories().isEmpty()) {

                                    } else {
                                        listmy_Products.add(listProductModel.get(i));
                                    }
                                }
                                if (listmy_Products.size() > 0) {
                                    listProductModel.clear();
                                    listProductModel.addAll(listmy_Products);
                                }
                                // Only type 1 products get this response's attribute list.
                                for (int i = 0; i < listProductModel.size(); i++) {

                                    if (listProductModel.get(i).getType() == 1) {
                                        listProductModel.get(i).setLis_attribs(productAttributeModels);
                                    }
                                }
                                // For type 0 products, a saved product with an equal code supplies
                                // my_qty, my_price and the attributes. The inner loop does not
                                // stop at a match, so when codes repeat the last saved entry wins.
                                ArrayList<ProductListModel> temp_listModel = AppClass.preferences.getListProductModel("PRODUCT_LIST");
                                if (temp_listModel.size() > 0) {

                                    for (int i = 0; i < listProductModel.size(); i++) {

                                        if (listProductModel.get(i).getType() == 0) {
                                            for (int j = 0; j < temp_listModel.size(); j++) {
                                                if (temp_listModel.get(j).getCode().equals(listProductModel.get(i).getCode())) {
                                                    listProductModel.get(i).setMy_qty(temp_listModel.get(j).getMy_qty());
                                                    listProductModel.get(i).setMy_price(temp_listModel.get(j).getMy_price());
                                                    listProductModel.get(i).setLis_attribs(temp_listModel.get(j).getLis_attribs());
                                                }
                                            }
                                        }
                                    }
                                }

                                // The layout manager and adapter are replaced on every successful
                                // refresh.
                                resViewProductListFragment.setLayoutManager(new LinearLayoutManager(baseActivity));
                                resViewProductListFragment.setNestedScrollingEnabled(false);

                                ProductListAdapter productListAdapter = new ProductListAdapter(baseActivity, listProductModel, new JsOnAdapterItemClickListener() {
                                    @Override
                                    public <T> void onItemClick(T t, int position) {
                                        ProductListModel productListModel = (ProductListModel) t;
                                        // The detail screen is started from the activity with the
                                        // tapped product and its position, so the result goes to
                                        // the activity's onActivityResult under FRAG_TO_DETAIL.
                                        baseActivity.startActivityForResult(new Intent(baseActivity,ProductDetailActivity.class)
                                                .putExtra("PRODUCT_MODEL", productListModel).putExtra("POSITION", position), RequestCode.FRAG_TO_DETAIL);

                                    }
                                });
                                updateProductlistAdapterListener = productListAdapter;
                                resViewProductListFragment.setAdapter(productListAdapter);
                                txtEmptyView.setVisibility(View.GONE);


                            } else {
                                // A failed call shows the server's message in the empty view
                                // instead of the list.
                                swipyProductListFragment.setRefreshing(false);
                                txtEmptyView.setText(jsonArray.getJSONObject(0).getString("message"));
                                txtEmptyView.setVisibility(View.VISIBLE);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                }, new ProductListApiCall.ShowProgress() {
                    @Override
                    public void showProgress() {

                    }

                    @Override
                    public void hideProgress() {
                        // The null check covers a call that finishes after onDestroyView, when
                        // unbind has already set the bound views to null.
                        if (swipyProductListFragment != null)
                            swipyProductListFragment.setRefreshing(false);
                    }
                }
                );
            }
        };


        if (swipyProductListFragment != null) {
            // Pulling 5 from the top triggers a refresh, and the spinner uses the primary dark
            // colour.
            swipyProductListFragment.setDistanceToTriggerSync(5);
            swipyProductListFragment.setDirection(SwipyRefreshLayoutDirection.TOP);
            swipyProductListFragment.setOnRefreshListener(onRefreshListener);
            swipyProductListFragment.setColorSchemeColors(ContextCompat.getColor(baseActivity, R.color.colorPrimaryDark));
            // Posting waits until the layout is attached. Calling the listener directly starts the
            // first load without any swipe, and setRefreshing(true) shows the spinner meanwhile.
            swipyProductListFragment.post(new Runnable() {
                @Override
                public void run() {
                    swipyProductListFragment.setRefreshing(true);
                    onRefreshListener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets all bound views to null, which the null check in hideProgress relies on.
        unbinder.unbind();
    }

    @Override
    public <T> void onUpdateProduct(T t) {

        // The argument must be a ProductListModel, or this cast throws.
        ProductListModel productModel = (ProductListModel)t;

        try {
            if (updateProductlistAdapterListener != null) {
                // runOnUiThread runs the update at once on the UI thread, and otherwise posts it
                // there, so callers on any thread can use this method.
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // refresh the adapter with the updated product
                        updateProductlistAdapterListener.onUpdate(t);
                    }
                });
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
