/*
 * Shows one row per product attribute, titled with the attribute name. Each row holds a nested
 * DetailInventoriesSubadapter list built during bind from the inventories whose first combination
 * belongs to that attribute. For "radio" attributes with no value selected yet, the value of the
 * first default inventory is marked selected before the values are handed down. All nested rows
 * report selections to the one listener passed in here.
 */
package com.dalrarix.product;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;

import java.util.ArrayList;

public class DetailValuesAdapter extends RecyclerView.Adapter<DetailValuesAdapter.MyViewHolder> {

    //Myviewholder Class for Creating views and objects....
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_RowInventories_title)
        TextView txtRowInventoriesTitle;
        @BindView(R.id.resView_RowInventories)
        RecyclerView resViewRowInventories;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Each holder gets its own vertical layout manager. Disabling nested scrolling keeps
            // the inner list from scrolling separately from its parent.
            resViewRowInventories.setLayoutManager(new LinearLayoutManager(baseActivity));
            resViewRowInventories.setNestedScrollingEnabled(false);
        }
    }

    BaseActivity baseActivity;
    ArrayList<ProductAttributeModel> list;
    ArrayList<ProductListModel.Inventories> inventories;
    ProductAttributeSelectListener productAttributeSelectListener;
    /**
     * Becomes true once an inventory without combinations has both its base-product and default
     * flags at 1, and is never reset afterwards.
     */
    boolean contains_base_product = false;

    public DetailValuesAdapter(BaseActivity baseActivity, ArrayList<ProductAttributeModel> list, ArrayList<ProductListModel.Inventories> inventories, ProductAttributeSelectListener productAttributeSelectListener) {
        this.baseActivity = baseActivity;
        this.list = list;
        this.inventories = inventories;
        this.productAttributeSelectListener = productAttributeSelectListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_inventories, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {

        // Rebuilt on every bind by filtering all inventories. Entries with no combinations never
        // join any row.
        ArrayList<ProductListModel.Inventories> listinventority = new ArrayList<>();
        for (int i = 0; i < inventories.size(); i++) {

            if (!inventories.get(i).getCombinations().isEmpty()) {
                if (inventories.get(i).getCombinations().get(0).getAttributeId() == list.get(position).getId()) {
                    listinventority.add(inventories.get(i));
                }
            } else if (!contains_base_product) {
                if (inventories.get(i).getIs_base_product() == 1 && inventories.get(i).getIs_default() == 1) {
                    contains_base_product = true;
                }
            }


        }
        ArrayList<ProductAttributeModel.Values> listvalues = list.get(position).getValues();
        Boolean is_selected = checkifanySelected(listvalues, position);
        // Only unselected "radio" attributes get a default. If no matching inventory has
        // is_default 1, is_default_id stays -1 and no value is marked. Otherwise the value whose
        // id equals that inventory's first combination's value id is set to 1.
        if (!is_selected && list.get(position).getTypeId().equals("radio")) {
            if (!listinventority.isEmpty()) {
                int is_default_id = -1;
                for (int i = 0; i < listinventority.size(); i++) {
                    if (listinventority.get(i).getIs_default() == 1) {
                        is_default_id = listinventority.get(i).getCombinations().get(0).getAttrValueId();
                        break;
                    }
                }

                for (int i = 0; i < listvalues.size(); i++) {
                    if (listvalues.get(i).getId() == is_default_id) {
                        listvalues.get(i).setIsSelectd(1);
                        break;
                    }
                }
            }
        }
        // A new nested adapter is created on each bind, so it always reflects the current filtered
        // list and value flags.
        DetailInventoriesSubadapter detailInventoriesSubadapter = new DetailInventoriesSubadapter(baseActivity, listinventority, listvalues, productAttributeSelectListener);
        holder.resViewRowInventories.setAdapter(detailInventoriesSubadapter);
        holder.txtRowInventoriesTitle.setText(list.get(position).getName());

    }

    /**
     * Returns true at the first value with flag 1, and false for an empty list.
     */
    private boolean checkifanySelected(ArrayList<ProductAttributeModel.Values> list, int position) {
        boolean is_chked = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIsSelectd() == 1) {
                is_chked = true;
                break;
            }
        }
        return is_chked;
    }

    @Override
    public int getItemCount() {
        // One row per attribute.
        return list.size();
    }

}
