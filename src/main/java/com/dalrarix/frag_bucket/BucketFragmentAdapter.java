/*
 * Shows cart items as rows in a RecyclerView, drawing each product's name, line total, quantity,
 * tax, CRV, image and selected attributes. Taps on a row are turned into calls to three listeners
 * passed in at construction. The adapter works directly on the caller's list: it writes a default
 * price into items that lack one and changes quantities on plus and minus taps, then calls the
 * update listener and redraws every row. Removal is only reported through onRemove; the adapter
 * itself never takes items out of the list. clearData and onUpdate refresh the rows themselves,
 * but addData only appends.
 */
package com.dalrarix.frag_bucket;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.js_listeners.JsAddDataAndClearDataFromAdapterListener;
import com.dalrarix.js_listeners.JsOnAdapterItemClickListener;
import com.dalrarix.js_utils.JsLoadImageUsingGlide;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.product.ProductAttributeModel;
import com.dalrarix.product.ProductListModel;
import com.dalrarix.product.produslisteners.UpdateProductlistAdapterListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BucketFragmentAdapter extends RecyclerView.Adapter<BucketFragmentAdapter.MyViewHolder> implements JsAddDataAndClearDataFromAdapterListener, UpdateProductlistAdapterListener {
    /**
     * Used as the context for loading images with Glide.
     */
    BaseActivity baseActivity;
    /**
     * The same list object the caller passed in, not a copy, so changes made here and by the
     * caller are seen by both.
     */
    ArrayList<ProductListModel> list;
    JsOnAdapterItemClickListener jsOnAdapterItemClickListener;
    RemoveFromCartInterface removeFromCartInterface;
    UpdateCartFromBucketListener updateCartFromBucketListener;


    public BucketFragmentAdapter(BaseActivity baseActivity, ArrayList<ProductListModel> list, JsOnAdapterItemClickListener jsOnAdapterItemClickListener, RemoveFromCartInterface removeFromCartInterface, UpdateCartFromBucketListener updateCartFromBucketListener) {
        this.baseActivity = baseActivity;
        this.list = list;
        this.jsOnAdapterItemClickListener = jsOnAdapterItemClickListener;
        this.removeFromCartInterface = removeFromCartInterface;
        this.updateCartFromBucketListener = updateCartFromBucketListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; attaching it here
        // would add it to the parent twice.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_bucketfragment_adapter, viewGroup, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.txtBucketFragmentAdapterName.setText(list.get(position).getName());
        // A non-positive price is replaced with the default inventory price before the row total
        // is drawn.
        if (list.get(position).getMy_price() <= 0) {
            list.get(position).setMy_price(getDefaultPrice(list.get(position)));
        }
        // The row shows the line total rather than the unit price. For example, price 2.5 and
        // quantity 3 give a subtotal of 7.5, shown after "$ " in the helper's number format.
        double price = list.get(position).getMy_price();
        int qty = list.get(position).getMy_qty();
        double subtotal = price * qty;
        holder.txtBucketFragmentAdapterPrice.setText("$ " + JsSystemHelper.getDecimalFormatedNumber(subtotal));
        holder.edBucketFragmentAdapterQty.setText(String.valueOf(qty));
        // Tax is a percentage of the subtotal. For example, a subtotal of 7.50 with tax_percentage
        // 8 gives 0.60, shown as "$ 0.60". Locale.US keeps the decimal point as a dot, and a tax
        // of zero or less hides the tax line.
        double tax = subtotal * list.get(position).getTax_percentage() / 100;
        if (tax > 0) {
            holder.txtBucketFragmentAdapterTax.setText("$ " + String.format(Locale.US, "%.2f", tax));
            holder.llBucketFragmentAdapterTax.setVisibility(View.VISIBLE);
        } else {
            holder.llBucketFragmentAdapterTax.setVisibility(View.GONE);
        }
        // CRV is a per-unit amount multiplied by the quantity. For example, 0.05 with quantity 3
        // shows "$ 0.15". Each branch here and above sets visibility explicitly, because recycled
        // rows would otherwise keep the previous item's state.
        if (list.get(position).getCrv() > 0) {
            holder.txtBucketFragmentAdapterCrv.setText("$ " + String.format(Locale.US, "%.2f", list.get(position).getCrv() * list.get(position).getMy_qty()));
            holder.llBucketFragmentAdapterCrv.setVisibility(View.VISIBLE);
        } else {

            holder.llBucketFragmentAdapterCrv.setVisibility(View.GONE);
        }
        // An empty image URL falls back to the launcher foreground icon. Setting an image in both
        // branches stops a recycled row from showing the previous product's picture.
        if (JsSystemHelper.isNotEmpty(list.get(position).getImageUrl())) {
            JsLoadImageUsingGlide.setImageIntoView(baseActivity, list.get(position).getImageUrl(), holder.imgBucketFragmentAdapterProductPic);
        } else {
            holder.imgBucketFragmentAdapterProductPic.setImageResource(R.mipmap.ic_launcher_foreground);
        }
        ProductListModel model = list.get(position);

        // Only products of type 1 list attributes. The names of every value marked as selected,
        // across all attributes, are joined with commas and no spaces, for example "Red,Large". If
        // none are selected, or the type is anything else, the line is hidden.
        List<String> selectedAttributes = new ArrayList<>();
        if (model.getType() == 1) {
            for (ProductAttributeModel pm : model.getLis_attribs()) {
                for (ProductAttributeModel.Values values : pm.getValues()) {
                    if (values.getIsSelectd() == 1)
                        selectedAttributes.add(values.getName());
                }
            }
            if (selectedAttributes.size() > 0) {
                holder.txtBucketfragmentAdapterAtrriblist.setVisibility(View.VISIBLE);
                holder.txtBucketfragmentAdapterAtrriblist.setText(TextUtils.join(",", selectedAttributes));
            } else {
                holder.txtBucketfragmentAdapterAtrriblist.setVisibility(View.GONE);
            }
        } else {
            holder.txtBucketfragmentAdapterAtrriblist.setVisibility(View.GONE);
        }

        // All four click handlers read getAdapterPosition() at click time rather than the bound
        // position, so they act on whatever item the row shows after moves or removals. A tap
        // while the rows are being redrawn or removed has no position and does nothing.
        holder.imgBucketFragmentAdapterRemovefromcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                // The item and its current position are handed to the listener; whether the row
                // disappears depends on what the listener does with the list.
                removeFromCartInterface.onRemove(list.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
        holder.txtBucketFragmentAdapterQtyPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                onPlusClickIncreaseQTY(list.get(holder.getAdapterPosition()), holder);
            }
        });
        holder.txtBucketFragmentAdapterQtyMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                onMinusClickToDecreaseQTY(list.get(holder.getAdapterPosition()), holder);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION)
                    return;
                jsOnAdapterItemClickListener.onItemClick(list.get(holder.getAdapterPosition()), holder.getAdapterPosition());
            }
        });
    }

    /**
     * Returns the price of the first inventory whose is_default is 1, or 0 when there is no such
     * entry or no inventories at all. An item left at 0 passes the non-positive check again, so
     * this lookup repeats on every bind.
     */
    private double getDefaultPrice(ProductListModel productListModel) {
        double price = 0;

        for (int i = 0; i < productListModel.getInventories().size(); i++) {
            if (productListModel.getInventories().get(i).getIs_default() == 1) {
                price = productListModel.getInventories().get(i).getPrice();
                break;
            } else {
                continue;
            }
        }
        return price;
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
    public <T> void addData(ArrayList<T> newList) {
        list.addAll((ArrayList<ProductListModel>) newList);
    }

    @Override
    public <T> void onUpdate(T productData) {
        ProductListModel data = (ProductListModel) productData;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode().equals(data.getCode())) {
                list.set(i, data);
                notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Its annotated fields are filled by ButterKnife through the binding class for this holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_BucketFragmentAdapter_productPic)
        ImageView imgBucketFragmentAdapterProductPic;
        @BindView(R.id.txt_BucketFragmentAdapter_name)
        TextView txtBucketFragmentAdapterName;
        @BindView(R.id.txt_BucketFragmentAdapter_price)
        TextView txtBucketFragmentAdapterPrice;
        @BindView(R.id.card_ProductListAdapter_productPic)
        CardView cardProductListAdapterProductPic;
        @BindView(R.id.txt_BucketfragmentAdapter_atrriblist)
        TextView txtBucketfragmentAdapterAtrriblist;
        @BindView(R.id.img_BucketFragmentAdapter_removefromcart)
        ImageView imgBucketFragmentAdapterRemovefromcart;
        @BindView(R.id.txt_BucketFragmentAdapter_tax)
        TextView txtBucketFragmentAdapterTax;
        @BindView(R.id.ll_BucketFragmentAdapter_tax)
        LinearLayout llBucketFragmentAdapterTax;
        @BindView(R.id.txt_BucketFragmentAdapter_qtyMinus)
        TextView txtBucketFragmentAdapterQtyMinus;
        @BindView(R.id.ed_BucketFragmentAdapter_qty)
        EditText edBucketFragmentAdapterQty;
        @BindView(R.id.txt_BucketFragmentAdapter_qtyPlus)
        TextView txtBucketFragmentAdapterQtyPlus;
        @BindView(R.id.card_ProductDetail_qty)
        CardView cardProductDetailQty;
        @BindView(R.id.txt_BucketFragmentAdapter_crv)
        TextView txtBucketFragmentAdapterCrv;
        @BindView(R.id.ll_BucketFragmentAdapter_crv)
        LinearLayout llBucketFragmentAdapterCrv;

        public MyViewHolder(View view) {
            super(view);
            // Binding in the constructor ensures every view field is set before onBindViewHolder
            // first uses the holder.
            ButterKnife.bind(this, view);

        }
    }

    /**
     * For a quantity above 1, type 0 drops the count by one (3 becomes 2), then reports a decrease
     * and redraws all rows. At a quantity of 1 or less, the item is offered for removal instead,
     * so the count never reaches 0 through this path.
     */
    private void onMinusClickToDecreaseQTY(ProductListModel model, MyViewHolder holder) {
        int qty = model.getMy_qty();
        int type = model.getType();
        if (qty > 1) {
            model.setMy_qty(type == 0 ? --qty : -1);
            updateCartFromBucketListener.onCartUpdateFromBucket(model, false);
            notifyDataSetChanged();
        } else {
            removeFromCartInterface.onRemove(model, holder.getAdapterPosition());
        }
    }

    /**
     * The stock limit comes from the first inventory entry, not the default one. For type 0, the
     * count rises only while it is below stock: with stock 5, a count of 4 becomes 5, and a count
     * of 5 stays 5. The listener is still called with true and the rows redrawn even when nothing
     * changed. Other types are set to 1.
     */
    private void onPlusClickIncreaseQTY(ProductListModel model, MyViewHolder holder) {
        int qty = model.getInventories().get(0).getQty();
        int count = model.getMy_qty();
        int type = model.getType();

        // a stock quantity of -1 means no upper limit
        if (qty == -1) {
            model.setMy_qty(type == 0 ? ++count : 1);
        } else {
            model.setMy_qty(type == 0 ? (count < qty ? ++count : count) : 1);
        }
        updateCartFromBucketListener.onCartUpdateFromBucket(model, true);
        notifyDataSetChanged();
    }

    /**
     * Receives the item and its adapter position at the time of the tap; removing the item from
     * the shared list and notifying the adapter is left to the implementer.
     */
    public interface RemoveFromCartInterface {
        void onRemove(ProductListModel model, int poisition);
    }

    /**
     * isIncreasd is true when called from the plus tap and false when called from the minus tap;
     * the model already holds the new quantity when this is called.
     */
    public interface UpdateCartFromBucketListener {
        void onCartUpdateFromBucket(ProductListModel model, boolean isIncreasd);
    }
}
