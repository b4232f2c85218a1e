/*
 * Shows products as RecyclerView rows, each with an image, name, description, price, and either an
 * Add button or a quantity stepper. Row taps and Add taps go to the item click listener. The plus
 * and minus buttons change the row's stored quantity and send an UPDATE_CART local broadcast
 * carrying the product and whether a unit was added. ProductListActivity receives that broadcast.
 * onUpdate replaces the row whose product code matches. The list is stored by reference, so
 * clearData and addData also change the caller's list.
 */
package com.dalrarix.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.js_listeners.JsAddDataAndClearDataFromAdapterListener;
import com.dalrarix.js_listeners.JsOnAdapterItemClickListener;
import com.dalrarix.js_utils.JsLoadImageUsingGlide;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.product.produslisteners.UpdateProductlistAdapterListener;

import java.util.ArrayList;
import java.util.Collection;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHOlder> implements JsAddDataAndClearDataFromAdapterListener, UpdateProductlistAdapterListener {

    BaseActivity baseActivity;
    ArrayList<ProductListModel> list;
    JsOnAdapterItemClickListener jsOnAdapterItemClickListener;

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public ProductListAdapter(BaseActivity baseActivity, ArrayList<ProductListModel> list, JsOnAdapterItemClickListener jsOnAdapterItemClickListener) {
        this.baseActivity = baseActivity;
        this.list = list;
        this.jsOnAdapterItemClickListener = jsOnAdapterItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHOlder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_product_list, parent, false);
        return new MyViewHOlder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHOlder holder, int position) {
        // Runs on every bind, because recycled holders keep margins, text and listeners from their
        // previous position.
        setMarginAccordingToPosition(holder, position);
        bindViews(holder, position);
        bnindClicks(holder, position);
        bindEventodQuantity(holder, position);
    }

    @SuppressLint("SetTextI18n")
    private void bindViews(MyViewHOlder holder, int position) {
        holder.txtProductListAdapterName.setText(list.get(position).getName());
        holder.txtProductListAdapterQuntity.setText(list.get(position).getDescription());
        holder.edProductListAdapterQty.setText(String.valueOf(list.get(position).getMy_qty()));
        if (JsSystemHelper.isNotEmpty(list.get(position).getImageUrl())) {
            JsLoadImageUsingGlide.setImageIntoView(baseActivity, list.get(position).getImageUrl(), holder.imgProductListAdapterProductPic);
        } else {
            holder.imgProductListAdapterProductPic.setImageResource(R.mipmap.ic_launcher_foreground);
        }

        // The price shown is the first inventory's price with a dollar sign; a product with no
        // inventory shows empty text.
        if (!list.get(position).getInventories().isEmpty()) {
            holder.txtProductListAdapterPrice.setText("$" + list.get(position).getInventories().get(0).getPrice());
        } else {
            holder.txtProductListAdapterPrice.setText("");
        }

        // Type 0 shows the stepper and hides Add; any other type does the reverse.
        if (list.get(position).getType() == 0) {
            holder.cardProductListAdapterQty.setVisibility(View.VISIBLE);
            holder.btnProductListAdapterAdd.setVisibility(View.GONE);
        } else {
            holder.cardProductListAdapterQty.setVisibility(View.GONE);
            holder.btnProductListAdapterAdd.setVisibility(View.VISIBLE);
        }

        // A non-positive my_price is filled from the default inventory. For example, inventories
        // with is_default 0 then 1, the second priced 4.5, give my_price 4.5. With no default the
        // value stays 0 and is checked again on the next bind.
        if (list.get(position).getMy_price() <= 0) {
            list.get(position).setMy_price(getDefaultPrice(list.get(position)));
        }

    }

    /**
     * Returns the price of the first inventory whose is_default is 1, or 0 when there is none.
     */
    private double getDefaultPrice(ProductListModel model) {
        double price = 0;
        for (int i = 0; i < model.getInventories().size(); i++) {
            if (model.getInventories().get(i).getIs_default() == 1) {
                price = model.getInventories().get(i).getPrice();
                break;
            }
        }
        return price;
    }

    /**
     * Every row gets 3dp left, right and top and 8dp bottom. The first row's top becomes 0 and the
     * last row's bottom becomes 100dp, so a single-row list gets both.
     */
    private void setMarginAccordingToPosition(MyViewHOlder holder, int position) {
        int marginLeft = JsSystemHelper.dpToPx(baseActivity, 3);
        int marginRight = JsSystemHelper.dpToPx(baseActivity, 3);
        int marginBottom = JsSystemHelper.dpToPx(baseActivity, 8);
        int marginTop = JsSystemHelper.dpToPx(baseActivity, 3);

        if (position == 0) {
            marginTop = JsSystemHelper.dpToPx(baseActivity, 0);
        }
        if (position == list.size() - 1) {
            marginBottom = JsSystemHelper.dpToPx(baseActivity, 100);
        }

        ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) holder.cardProductListAdapterProductPic.getLayoutParams();
        p.setMargins(marginLeft, marginTop, marginRight, marginBottom);
        // The layout params are changed in place, so a new layout pass has to be requested for the
        // margins to apply.
        holder.cardProductListAdapterProductPic.requestLayout();
    }

    /**
     * The listeners read getAdapterPosition at click time rather than the bound position, so they
     * follow the row if items shift after binding.
     */
    private void bnindClicks(MyViewHOlder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jsOnAdapterItemClickListener.onItemClick(list.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });

        holder.btnProductListAdapterAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jsOnAdapterItemClickListener.onItemClick(list.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
    }

    private void bindEventodQuantity(MyViewHOlder holder, int position) {

        holder.txtProductListAdapterQtyPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The limit is the first inventory's qty. For example, with qty 3 and the field at
                // 3, the count stays 3 and nothing is broadcast, but my_qty is still written back
                // as 3.
                if (JsSystemHelper.getStringFromView(holder.edProductListAdapterQty).length() > 0) {
                    // a product with no inventory has no stock
                    int availabeQty = list.get(holder.getAdapterPosition()).getInventories().isEmpty() ? 0 : list.get(holder.getAdapterPosition()).getInventories().get(0).getQty();
                    int currentQuntity = Integer.parseInt(JsSystemHelper.getStringFromView(holder.edProductListAdapterQty));
                    // -1 stands for no stock limit
                    if (availabeQty == -1) {
                        currentQuntity++;
                        sendBroadcast(holder.getAdapterPosition(), true);
                    } else {
                        if (currentQuntity < availabeQty) {
                            currentQuntity++;
                            sendBroadcast(holder.getAdapterPosition(), true);
                        }
                    }
                    list.get(holder.getAdapterPosition()).setMy_qty(currentQuntity);
                    holder.edProductListAdapterQty.setText(String.valueOf(currentQuntity));
                } else {
                    // An empty field counts as 0, and plus then goes the usual way.
                    holder.edProductListAdapterQty.setText("0");
                    onClick(view);
                    holder.edProductListAdapterQty.setSelection(holder.edProductListAdapterQty.getText().toString().length());
                }
            }
        });

        holder.txtProductListAdapterQtyMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (JsSystemHelper.getStringFromView(holder.edProductListAdapterQty).length() > 0) {
                    // Minus stops at 0, so nothing is sent or stored at 0; an empty field does
                    // nothing at all.
                    int currentQuntity = Integer.parseInt(JsSystemHelper.getStringFromView(holder.edProductListAdapterQty));
                    if (currentQuntity > 0) {
                        currentQuntity--;
                        holder.edProductListAdapterQty.setText(String.valueOf(currentQuntity));
                        sendBroadcast(holder.getAdapterPosition(), false);
                        list.get(holder.getAdapterPosition()).setMy_qty(currentQuntity);
                    }
                }
            }
        });

    }

    /**
     * ProductListActivity's UPDATE_CART receiver reads these two extras; true means one unit was
     * added, false means one was removed.
     */
    private void sendBroadcast(int position, boolean add_remove) {
        Intent intent = new Intent("UPDATE_CART");
        intent.putExtra("PRODUCT_MODEL", list.get(position));
        intent.putExtra("ADD_REMOVE", add_remove);
        LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(intent);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void clearData() {
        // Empties the caller's list too, since it is the same object.
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public <T> void addData(ArrayList<T> addAgain) {
        // Elements must be ProductListModel. Unlike clearData, nothing is notified here.
        this.list.addAll((Collection<? extends ProductListModel>) addAgain);
    }

    @Override
    public <T> void onUpdate(T model) {
        ProductListModel productListModel = (ProductListModel) model;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equals(productListModel.getCode())) {
                list.set(i, productListModel);
                notifyItemChanged(i);
                break;
            }
        }
    }

    public class MyViewHOlder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_ProductListAdapter_productPic)
        ImageView imgProductListAdapterProductPic;
        @BindView(R.id.txt_ProductListAdapter_name)
        TextView txtProductListAdapterName;
        @BindView(R.id.txt_ProductListAdapter_quntity)
        TextView txtProductListAdapterQuntity;
        @BindView(R.id.txt_ProductListAdapter_price)
        TextView txtProductListAdapterPrice;
        @BindView(R.id.card_ProductListAdapter_productPic)
        CardView cardProductListAdapterProductPic;
        @BindView(R.id.btn_ProductListAdapter_add)
        Button btnProductListAdapterAdd;
        @BindView(R.id.txt_ProductListAdapter_qtyMinus)
        TextView txtProductListAdapterQtyMinus;
        @BindView(R.id.ed_ProductListAdapter_qty)
        EditText edProductListAdapterQty;
        @BindView(R.id.txt_ProductListAdapter_qtyPlus)
        TextView txtProductListAdapterQtyPlus;
        @BindView(R.id.card_ProductListAdapter_qty)
        CardView cardProductListAdapterQty;

        public MyViewHOlder(View itemView) {
            super(itemView);
            // Fills the annotated fields from the row view through the matching binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
