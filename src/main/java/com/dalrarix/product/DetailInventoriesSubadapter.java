/*
 * Shows one row per inventory entry, with its price and the name of the attribute value that the
 * entry's first combination points to, plus a checkbox that mirrors that value's isSelectd flag.
 * Taps change those flags in place, report changes through ProductAttributeSelectListener, and
 * redraw every row with notifyDataSetChanged. Entries flagged is_replace_with behave as a
 * single-choice group. The others toggle on their own.
 */
package com.dalrarix.product;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.js_dialogs.JsCommonDialog;

import java.util.ArrayList;

public class DetailInventoriesSubadapter extends RecyclerView.Adapter<DetailInventoriesSubadapter.MyViewHolder> {

    //MyViewHold class for creating objects and views...
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_DetailInventoriesSubAdapter_lable)
        TextView txtDetailInventoriesSubAdapterLable;
        @BindView(R.id.txt_DetailInventoriesSubAdapter_price)
        TextView txtDetailInventoriesSubAdapterPrice;
        @BindView(R.id.cb_DetailInventoriesSubAdapter)
        CheckBox cbDetailInventoriesSubAdapter;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    ProductAttributeSelectListener productAttributeSelectListener;
    BaseActivity baseActivity;
    /**
     * One entry per row. Each entry needs a non-empty combinations list, because binding and
     * clicks read element 0.
     */
    ArrayList<ProductListModel.Inventories> list;
    /**
     * Values are matched to rows by id. A flag of 1 means selected, and clicks rewrite the flags
     * in place.
     */
    ArrayList<ProductAttributeModel.Values> listvalues;

    public DetailInventoriesSubadapter(BaseActivity baseActivity, ArrayList<ProductListModel.Inventories> list, ArrayList<ProductAttributeModel.Values> listvalues, ProductAttributeSelectListener productAttributeSelectListener) {
        this.baseActivity = baseActivity;
        this.list = list;
        this.listvalues = listvalues;
        this.productAttributeSelectListener = productAttributeSelectListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_detail_invebtories_subadapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // The price is appended to "$ ", so a price of 4.5 shows "$ 4.5".
        holder.txtDetailInventoriesSubAdapterPrice.setText("$ " + list.get(position).getPrice());
        // The first value whose id equals the combination's value id names the row. If none
        // matches, setText is not called.
        for (int i = 0; i < listvalues.size(); i++) {
            if (listvalues.get(i).getId() == list.get(position).getCombinations().get(0).getAttrValueId()) {
                holder.txtDetailInventoriesSubAdapterLable.setText(listvalues.get(i).getName());
                break;
            }
        }

        // The checkbox is set in both branches because holders are recycled. A selected value in a
        // replacement entry reports itself to the listener with "1" every time the row is bound,
        // not only on a click.
        for (int i = 0; i < listvalues.size(); i++) {
            if (listvalues.get(i).getId() == list.get(position).getCombinations().get(0).getAttrValueId()) {
                if (listvalues.get(i).getIsSelectd() == 1) {
                    holder.cbDetailInventoriesSubAdapter.setChecked(true);
                    if (list.get(position).getIs_replace_with() == 1) {
                        productAttributeSelectListener.OnAttribSelected(listvalues.get(i), "1", list.get(position).getPrice(), true);
                    }
                } else {
                    holder.cbDetailInventoriesSubAdapter.setChecked(false);
                }
                break;
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Out-of-stock entries only get a sorry dialog with empty button callbacks, and no
                // flag changes.
                if (list.get(holder.getAdapterPosition()).getQty() == 0) {
                    JsCommonDialog jsCommonDialog = new JsCommonDialog(baseActivity, R.string.sorry, baseActivity.getString(R.string.inventory_not_available_message), R.string.ok, 0, new JsCommonDialog.OnButtonClickListener() {
                        @Override
                        public void onNegatievButtonClick() {

                        }

                        @Override
                        public void onPositiveButtonClick() {

                        }
                    });
                    jsCommonDialog.show();
                } else {

                    // index stays -1 when no value matches the first combination, and such a
                    // row changes nothing.
                    int index = -1;
                    for (int i = 0; i < listvalues.size(); i++) {
                        if (listvalues.get(i).getId() == list.get(position).getCombinations().get(0).getAttrValueId()) {
                            index = i;
                            break;
                        }
                    }
                    if (index == -1)
                        return;
                    // Independent entries toggle the value and report the new state with "0" and
                    // the row price. For example, a flag of 1 becomes 0 and the listener gets
                    // selected false.
                    if (list.get(holder.getAdapterPosition()).getIs_replace_with() == 0) {
                        if (listvalues.get(index).getIsSelectd() == 1) {
                            listvalues.get(index).setIsSelectd(0);
                            productAttributeSelectListener.OnAttribSelected(listvalues.get(index), "0", list.get(position).getPrice(), false);
                        } else {
                            listvalues.get(index).setIsSelectd(1);
                            productAttributeSelectListener.OnAttribSelected(listvalues.get(index), "0", list.get(position).getPrice(), true);
                        }
                    } else {
                        // In a replacement entry, tapping an unselected value makes it the only
                        // one selected. With three values and index 1, the flags become 0, 1, 0.
                        // Tapping the already selected value changes nothing.
                        if (listvalues.get(index).getIsSelectd() != 1) {
                            for (int i = 0; i < listvalues.size(); i++) {
                                if (i == index) {
                                    listvalues.get(i).setIsSelectd(1);
                                } else {
                                    listvalues.get(i).setIsSelectd(0);
                                }
                            }

                        }
                    }

                    // The full redraw refreshes every checkbox. For replacement entries, the
                    // rebind is what calls the listener, through the bind-time branch above.
                    notifyDataSetChanged();
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        // The row count equals the number of inventory entries handed in.
        return list.size();
    }

}
