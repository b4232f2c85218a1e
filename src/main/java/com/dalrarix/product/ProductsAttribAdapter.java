/*
 * Shows a product attribute's values as a list of cards, each coloured by its selection flag.
 * RecyclerView asks onCreateViewHolder for a row, whose holder binds its views through
 * ButterKnife. It then calls onBindViewHolder with a position into the list to set the colours and
 * the name. The list is held by reference, so changes to it show only after the owner notifies the
 * adapter.
 */
package com.dalrarix.product;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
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

public class ProductsAttribAdapter extends RecyclerView.Adapter<ProductsAttribAdapter.MyViewHolder> {

    ProductAttributeSelectListener productAttributeSelectListener;
    BaseActivity baseActivity;
    ArrayList<ProductAttributeModel.Values> list;
    private String typeId;

    public ProductsAttribAdapter(BaseActivity baseActivity, ArrayList<ProductAttributeModel.Values> list
            , String typeId, ProductAttributeSelectListener productAttributeSelectListener) {
        this.baseActivity = baseActivity;
        this.list = list;
        this.typeId = typeId;
        this.productAttributeSelectListener = productAttributeSelectListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_products_attrib, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // A flag of exactly 1 marks the value as selected and gives a primary card with white
        // text; any other value inverts the colours.
        if (list.get(position).getIsSelectd() == 1) {
            holder.cardProductsAttribAdapter.setCardBackgroundColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));
            holder.txtProductsAttribAdapter.setTextColor(ContextCompat.getColor(baseActivity, R.color.white));
            typeId.equals("radio");
        } else {
            holder.cardProductsAttribAdapter.setCardBackgroundColor(ContextCompat.getColor(baseActivity, R.color.white));
            holder.txtProductsAttribAdapter.setTextColor(ContextCompat.getColor(baseActivity, R.color.colorPrimary));
        }
        // Sets the name on every bind, so a recycled holder never keeps a previous value's text.
        holder.txtProductsAttribAdapter.setText(list.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_ProductsAttribAdapter)
        TextView txtProductsAttribAdapter;
        @BindView(R.id.card_ProductsAttribAdapter)
        CardView cardProductsAttribAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class; they stay null until
            // this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
