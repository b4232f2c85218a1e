/*
 * Fills a RecyclerView with the inventory lines of one order. onCreateViewHolder inflates a row
 * layout and wraps it in a holder that binds its views with ButterKnife. onBindViewHolder writes
 * the name, quantity, unit price, computed line total and attribute text, and shows the tax and
 * CRV rows only when their amount is positive. getItemCount is the list's size, and the field
 * refers to the same list the activity passed in.
 */
package com.dalrarix.frag_my_orders;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.js_utils.JsSystemHelper;

import java.util.ArrayList;
import java.util.Locale;

public class MyOrderDetailInventoryAdapter extends RecyclerView.Adapter<MyOrderDetailInventoryAdapter.MyIVewHolder> {

    BaseActivity baseActivity;
    /**
     * Rows are read from this list by position. It must not be null, because getItemCount calls
     * size on it.
     */
    ArrayList<MyOrderDetailModel.Inventories> list;

    public MyOrderDetailInventoryAdapter(BaseActivity baseActivity, ArrayList<MyOrderDetailModel.Inventories> list) {
        this.baseActivity = baseActivity;
        this.list = list;
    }

    @NonNull
    @Override
    public MyIVewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_order_detail_inventories, viewGroup, false);
        return new MyIVewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull MyIVewHolder myIVewHolder, int i) {
        MyOrderDetailModel.Inventories inventories = list.get(i);

        myIVewHolder.txtMyOrderDetailInventoryadapterName.setText(inventories.getProductName());
        double price = inventories.getPrice();
        int qty = inventories.getQty();
        // The int quantity is widened to double before multiplying. For example, qty 3 at price
        // 2.5 gives 7.5, which is then formatted by getDecimalFormatedNumber.
        double totalprice = qty * price;
        myIVewHolder.txtMyOrderDetailInventoryadapterQty.setText("Qty " + String.valueOf(qty));
        // The unit price uses String.valueOf rather than the shared formatter, so 2.5 shows as "$
        // 2.5".
        myIVewHolder.txtMyOrderDetailInventoryadapterPrice.setText("$ " + String.valueOf(price));
        myIVewHolder.txtMyOrderDetailInventoryadapterTotalprice.setText("$ " + JsSystemHelper.getDecimalFormatedNumber(totalprice));
        myIVewHolder.txtMyOrderDetailInventoryadapterDescription.setText(inventories.getAttrValueNames());
        // The tax row appears only for a positive tax. It is printed with two decimals and
        // Locale.US, so 1.5 shows as "$ 1.50" with a dot as the decimal mark.
        if (this.list.get(myIVewHolder.getAdapterPosition()).getTax() > 0) {
            myIVewHolder.llMyOrderDetailInventoryadapterTax.setVisibility(View.VISIBLE);
            myIVewHolder.txtMyOrderDetailInventoryadapterTax.setText("$ " + String.format(Locale.US, "%.2f", this.list.get(myIVewHolder.getAdapterPosition()).getTax()));
        } else {
            // Hiding is needed because holders are recycled. A row reused from a taxed item would
            // otherwise keep its tax line visible.
            myIVewHolder.llMyOrderDetailInventoryadapterTax.setVisibility(View.GONE);
        }

        // The CRV row follows the same rule: visible with a two-decimal US-format amount only when
        // positive, and hidden otherwise so recycled rows stay correct.
        if (this.list.get(myIVewHolder.getAdapterPosition()).getCrv() > 0) {
            myIVewHolder.llMyOrderDetailInventoryadapterCrv.setVisibility(View.VISIBLE);
            myIVewHolder.txtMyOrderDetailInventoryadapterCrv.setText("$ " + String.format(Locale.US, "%.2f", this.list.get(myIVewHolder.getAdapterPosition()).getCrv()));
        } else {
            myIVewHolder.llMyOrderDetailInventoryadapterCrv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds one row's views. Its fields are package-private so the binding class can assign them
     * directly.
     */
    public class MyIVewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_MyOrderDetailInventoryadapter_name)
        TextView txtMyOrderDetailInventoryadapterName;
        @BindView(R.id.txt_MyOrderDetailInventoryadapter_qty)
        TextView txtMyOrderDetailInventoryadapterQty;
        @BindView(R.id.txt_MyOrderDetailInventoryadapter_price)
        TextView txtMyOrderDetailInventoryadapterPrice;
        @BindView(R.id.txt_MyOrderDetailInventoryadapter_description)
        TextView txtMyOrderDetailInventoryadapterDescription;
        @BindView(R.id.card_ProductListAdapter_productPic)
        CardView cardProductListAdapterProductPic;
        @BindView(R.id.txt_MyOrderDetailInventoryadapter_totalprice)
        TextView txtMyOrderDetailInventoryadapterTotalprice;
        @BindView(R.id.txt_MyOrderDetailInventoryadapter_tax)
        TextView txtMyOrderDetailInventoryadapterTax;
        @BindView(R.id.ll_MyOrderDetailInventoryadapter_tax)
        LinearLayout llMyOrderDetailInventoryadapterTax;
        @BindView(R.id.txt_MyOrderDetailInventoryadapter_crv)
        TextView txtMyOrderDetailInventoryadapterCrv;
        @BindView(R.id.ll_MyOrderDetailInventoryadapter_crv)
        LinearLayout llMyOrderDetailInventoryadapterCrv;

        public MyIVewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the annotated fields from this row's view through the matching
            // $MyIVewHolder_ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
