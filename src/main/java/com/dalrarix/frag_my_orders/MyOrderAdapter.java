/*
 * Feeds a RecyclerView with one row per order, showing product names, total price, order number, a
 * coloured status and, when present, the status start time. Tapping a row opens
 * MyOrderDetailActivity with the order id. Orders whose status id is 1 show a cancel card that
 * opens CancelOrderBottomSheet, and a successful cancel writes the returned status into the list
 * and redraws. The adapter works directly on the list passed in, which clearData and addData empty
 * and extend before redrawing every row.
 */
package com.dalrarix.frag_my_orders;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.js_listeners.JsAddDataAndClearDataFromAdapterListener;
import com.dalrarix.js_listeners.JsOnAdapterItemClickListener;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collection;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> implements JsAddDataAndClearDataFromAdapterListener {

    BaseActivity baseActivity;
    /**
     * The caller's own list object, so changes made here are seen by the caller and changes made
     * by the caller are seen here.
     */
    ArrayList<MyOrderListModel> list;
    JsOnAdapterItemClickListener jsOnAdapterItemClickListener;

    public MyOrderAdapter(BaseActivity baseActivity, ArrayList<MyOrderListModel> list, JsOnAdapterItemClickListener jsOnAdapterItemClickListener) {
        this.baseActivity = baseActivity;
        this.list = list;
        this.jsOnAdapterItemClickListener = jsOnAdapterItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_myorder, parent, false);
        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final MyOrderListModel myOrderListModel = list.get(position);

        holder.txtBucketFragmentAdapterName.setText(generateProductname(myOrderListModel.getProducts()));
        // The total goes through the helper's decimal formatting and gets a dollar sign and a
        // space in front.
        holder.txtBucketFragmentAdapterPrice.setText("$ " + JsSystemHelper.getDecimalFormatedNumber(myOrderListModel.getTotalAmount()));
        holder.txtBucketFragmentAdapterStatus.setText(myOrderListModel.getCurrentStatus().getName());
        holder.txtBucketFragmentAdapterStorename.setText(baseActivity.getString(R.string.order_number) + myOrderListModel.getId());

        // Status colour is orange for id 0, the read colour for id 7 and the primary colour for
        // any other id; every branch sets a colour, so a recycled row never keeps the previous
        // one.
        if (myOrderListModel.getCurrentStatus().getStatusId() != 0)
            if (myOrderListModel.getCurrentStatus().getStatusId() == 7)
                holder.txtBucketFragmentAdapterStatus.setTextColor(ContextCompat.getColor(baseActivity, R.color.read));
            else
                holder.txtBucketFragmentAdapterStatus.setTextColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));
        else
            holder.txtBucketFragmentAdapterStatus.setTextColor(ContextCompat.getColor(baseActivity, R.color.color_orange));


        // The date is hidden when the status has no start time; otherwise a 24-hour "yyyy-MM-dd
        // HH:mm:ss" value is rewritten as month name, day, year and 12-hour time with AM/PM.
        if (JsSystemHelper.isNotEmpty(myOrderListModel.getCurrentStatus().getStartDateTime())) {
            holder.txtBucketFragmentAdapterDate.setVisibility(View.VISIBLE);
            String date = null;
            try {
                date = DateUtils.changeDateFormat("yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy hh:mm a", myOrderListModel.getCurrentStatus().getStartDateTime());
                holder.txtBucketFragmentAdapterDate.setText(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.txtBucketFragmentAdapterDate.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured at bind time, so the id matches
                // the row's current place; the id is sent as a string extra.
                baseActivity.startActivity(new Intent(baseActivity, MyOrderDetailActivity.class).putExtra("ORDER_ID", list.get(holder.getAdapterPosition()).getId() + ""));
            }
        });


        // Only status id 1 gets the cancel card; the else branch hides it so recycled rows do not
        // keep it visible.
        if (myOrderListModel.getCurrentStatus().getStatusId() == 1) {
            holder.cardBucketFragmentAdapterCancelOrer.setVisibility(View.VISIBLE);
            holder.cardBucketFragmentAdapterCancelOrer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet shows itself from its constructor, so no show() call follows.
                    new CancelOrderBottomSheet(baseActivity, baseActivity, list.get(holder.getAdapterPosition()).getId() + "", new CancelOrderBottomSheet.OnOrderCancelListener() {
                        @Override
                        public void onCancel(MyOrderListModel.CurrentStatus currentStatus) {
                            // Rebinding every row after the status change reapplies the colour and
                            // cancel-card rules to the updated order.
                            list.get(holder.getAdapterPosition()).setCurrentStatus(currentStatus);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        } else {
            holder.cardBucketFragmentAdapterCancelOrer.setVisibility(View.GONE);
        }
    }

    // Removes repeated names from the comma-separated product list
    private String generateProductname(String products) {
        String[] split = TextUtils.split(products, ",");
        ArrayList<String> list = new ArrayList<>();
        for (String pro_nm : split) {
            if (!list.contains(pro_nm))
                list.add(pro_nm);
        }
        return TextUtils.join(",", list);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void clearData() {
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public <T> void addData(ArrayList<T> data) {
        // The cast is unchecked, so callers must pass only MyOrderListModel items; a wrong type is
        // not caught here and fails only when that row is read in onBindViewHolder.
        list.addAll((Collection<? extends MyOrderListModel>) data);
        notifyDataSetChanged();
    }

    /**
     * ButterKnife.bind in the constructor fills the annotated fields, so they are ready before the
     * first onBindViewHolder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.card_ProductListAdapter_productPic)
        CardView cardProductListAdapterProductPic;
        @BindView(R.id.txt_BucketFragmentAdapter_status)
        TextView txtBucketFragmentAdapterStatus;
        @BindView(R.id.txt_BucketFragmentAdapter_Storename)
        TextView txtBucketFragmentAdapterStorename;
        @BindView(R.id.txt_BucketFragmentAdapter_price)
        TextView txtBucketFragmentAdapterPrice;
        @BindView(R.id.txt_BucketFragmentAdapter_name)
        TextView txtBucketFragmentAdapterName;
        @BindView(R.id.txt_BucketFragmentAdapter_date)
        TextView txtBucketFragmentAdapterDate;
        @BindView(R.id.card_BucketFragmentAdapter_cancelOrer)
        CardView cardBucketFragmentAdapterCancelOrer;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
