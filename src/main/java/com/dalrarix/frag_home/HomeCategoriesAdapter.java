/*
 * Shows the category list as grid cells with a name and an image, and tapping a cell opens the
 * product list for that category. The list starts empty and is filled through the listener methods
 * clearData and addData, each of which refreshes the whole grid. onCreateViewHolder inflates a row
 * and sizes its card from the screen width. onBindViewHolder then fills the row and sets its tap
 * handler.
 */
package com.dalrarix.frag_home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.js_listeners.JsAddDataAndClearDataFromAdapterListener;
import com.dalrarix.js_utils.JsLoadImageUsingGlide;
import com.dalrarix.js_utils.JsSystemHelper;
import com.dalrarix.product.ProductListActivity;

import java.util.ArrayList;
import java.util.Collection;

public class HomeCategoriesAdapter extends RecyclerView.Adapter<HomeCategoriesAdapter.MyViewHolder> implements JsAddDataAndClearDataFromAdapterListener {

    /**
     * The adapter owns this list, and clearData and addData change it in place.
     */
    ArrayList<CategoriesModel> list;
    BaseActivity baseActivity;

    public HomeCategoriesAdapter(BaseActivity baseActivity, ArrayList<CategoriesModel> list) {
        this.baseActivity = baseActivity;
        this.list = list;
    }

    @NonNull
    @Override
    public HomeCategoriesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_categories_adapter, viewGroup, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeCategoriesAdapter.MyViewHolder myViewHolder, int i) {
        myViewHolder.txtCategoryAdapterCategoryName.setText(list.get(i).getName());
        // An empty image string falls back to the launcher icon instead of a Glide load.
        if (JsSystemHelper.isNotEmpty(list.get(i).getImage())) {
            JsLoadImageUsingGlide.setImageIntoView(baseActivity, list.get(i).getImage(), myViewHolder.imgCategoryAdapterCategory);
        } else {
            myViewHolder.imgCategoryAdapterCategory.setImageResource(R.mipmap.ic_launcher_foreground);
        }

        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position is read at click time, not from the bound i, so it follows later
                // changes in the list. A tap after the list changed but before the next layout
                // has no position and opens nothing. The id travels as a string extra.
                if (myViewHolder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    baseActivity.startActivity(new Intent(baseActivity, ProductListActivity.class)
                        .putExtra("CATEGORY_ID", String.valueOf(list.get(myViewHolder.getAdapterPosition()).getId())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void clearData() {
        // Every row is redrawn, not just the removed ones.
        list.clear();
        notifyDataSetChanged();
    }

    @Override
    public <T> void addData(ArrayList<T> list) {
        // The cast is unchecked, so callers must pass CategoriesModel items. Anything else only
        // fails later, when a row reads it.
        this.list.addAll((Collection<? extends CategoriesModel>) list);
        notifyDataSetChanged();
    }

    public class MyViewHolder
            extends RecyclerView.ViewHolder {

        @BindView(R.id.img_CategoryAdapter_category)
        ImageView imgCategoryAdapterCategory;
        @BindView(R.id.txt_CategoryAdapter_categoryName)
        TextView txtCategoryAdapterCategoryName;
        @BindView(R.id.card_CategoryAdapter)
        CardView cardCategoryAdapter;

        public MyViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // Cards scale with the screen width as if it were 320 units wide. On a 1080 pixel
            // screen the height is 145 * 1080 / 320 = 489 and the width is 157 * 1080 / 320 = 529
            // after truncation, which leaves room for two columns.
            float deviceWidth = baseActivity.getResources().getDisplayMetrics().widthPixels;
            // This cast needs the card to be the row's root view, whose params come from the
            // grid's layout manager when inflated against the RecyclerView.
            GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) cardCategoryAdapter.getLayoutParams();
            layoutParams.height = (int) (145 * deviceWidth / 320);
            layoutParams.width = (int) (157 * deviceWidth / 320);
            cardCategoryAdapter.setLayoutParams(layoutParams);
        }
    }
}
