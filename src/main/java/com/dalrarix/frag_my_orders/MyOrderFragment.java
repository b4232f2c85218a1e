/*
 * Shows the user's orders in a list that loads page by page. onCreateView sets up an empty adapter
 * and a scroll listener, then sends the first request. Each answer appends its page, moves the
 * offset on and decides whether more pages remain. The loading and lastPage flags keep the scroll
 * listener from asking twice or past the end.
 */
package com.dalrarix.frag_my_orders;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.js_api_classes.MyOrderListApiCall;
import com.dalrarix.js_listeners.JsOnServiceDoneListenerForListParsing;

import java.util.ArrayList;

/**
 * The user's orders, twenty at a time: the next page is asked for when the list is scrolled to its end.
 */
public class MyOrderFragment extends Fragment {

    private BaseActivity activity;
    private MyOrderAdapter adapter;
    private ProgressBar progressBar;
    private TextView txtEmptyView;
    /**
     * Offset of the next page. It starts at "0" and is replaced by the server's nextOffset after
     * each page.
     */
    private String offset = "0";
    /**
     * loading blocks a second request while one is out; lastPage stops paging after a short page
     * or a failure.
     */
    private boolean loading, lastPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        activity = (BaseActivity) getActivity();
        progressBar = view.findViewById(R.id.progressbar_MyOrder);
        txtEmptyView = view.findViewById(R.id.txt_EmptyView);
        RecyclerView recyclerView = view.findViewById(R.id.resView_MyOrder);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyOrderAdapter(activity, new ArrayList<MyOrderListModel>(), null);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires when the last row shows: with 20 rows, a visible position 19 equals
                // getItemCount() - 1 = 19.
                if (!loading && !lastPage && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1)
                    serviceGetOrders();
            }
        });
        serviceGetOrders();
        return view;
    }

    private void serviceGetOrders() {
        // Set before the call, so scroll events during the request do not start another.
        loading = true;
        new MyOrderListApiCall(activity, offset, new JsOnServiceDoneListenerForListParsing() {
            @Override
            public <T> void onSuccess(boolean status, String nextOffset, ArrayList<T> list, String errorStatus) {
                loading = false;
                // Cleared before the isAdded check, so paging is not left blocked when the
                // fragment is detached.
                if (!isAdded()) return;
                offset = nextOffset;
                // A full page of 20 keeps paging on; if the next page comes back empty, 0 < 20
                // ends it.
                lastPage = list.size() < 20;
                adapter.addData(list);
                showEmptyView(adapter.getItemCount() == 0 ? getString(R.string.no_orders) : null);
            }

            @Override
            public <T> void onFail(boolean status, String message) {
                loading = false;
                lastPage = true;
                // A failed later page leaves the rows already shown. Only an empty list gets the
                // message, or the no-orders text when the message is empty.
                if (isAdded() && adapter.getItemCount() == 0)
                    showEmptyView(message.isEmpty() ? getString(R.string.no_orders) : message);
            }
        }, new MyOrderListApiCall.ShowProgress() {
            @Override
            public void showProgress() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideProgress() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    private void showEmptyView(String message) {
        txtEmptyView.setVisibility(message == null ? View.GONE : View.VISIBLE);
        txtEmptyView.setText(message);
    }
}
