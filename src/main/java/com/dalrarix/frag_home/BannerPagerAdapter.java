/*
 * Shows a list of banners as swipeable pages, each with a title and an image. The pager calls
 * instantiateItem for a position, which inflates the page, binds its views onto this adapter's
 * fields, fills them from the matching BannersModel and adds the page to the container.
 * destroyItem later removes that same view.
 */
package com.dalrarix.frag_home;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrarix.BaseActivity;
import com.dalrarix.R;
import com.dalrarix.js_utils.JsLoadImageUsingGlide;
import com.dalrarix.js_utils.JsSystemHelper;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    BaseActivity baseActivity;
    ArrayList<BannersModel> list;

    /**
     * These fields are shared across pages. Each instantiateItem rebinds them, so they hold the
     * views of the page created most recently.
     */
    @BindView(R.id.img_rowBannerImage)
    ImageView imgRowBannerImage;
    @BindView(R.id.txt_Banner_title)
    TextView txtBannerTitle;

    public BannerPagerAdapter(BaseActivity baseActivity, ArrayList<BannersModel> list) {
        this.baseActivity = baseActivity;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // This works because instantiateItem returns the page view itself as its key.
        return view == (View) o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = LayoutInflater.from(baseActivity).inflate(R.layout.row_banner, container, false);
        ButterKnife.bind(this, itemView);

        txtBannerTitle.setText(list.get(position).getBanner_title());
        // An empty image string falls back to the launcher icon instead of a Glide load.
        if (JsSystemHelper.isNotEmpty(list.get(position).getImage())) {
            JsLoadImageUsingGlide.setImageIntoView(baseActivity, list.get(position).getImage(), imgRowBannerImage);
        } else {
            imgRowBannerImage.setImageResource(R.mipmap.ic_launcher_foreground);
        }

        imgRowBannerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        // The page was inflated without attaching, so it must be added here. The returned view is
        // the key that destroyItem removes.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
