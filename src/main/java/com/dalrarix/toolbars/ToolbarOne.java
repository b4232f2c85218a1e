/*
 * Sets up an activity's toolbar with a title, a left image and a right image, and reports clicks
 * on either image to a listener. The views are looked up in the activity given as context, which
 * must be an AppCompatActivity whose layout contains them. The title is drawn in bold Roboto from
 * AppClass.
 */
package com.dalrarix.toolbars;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrarix.R;
import com.dalrarix.classes.AppClass;

public class ToolbarOne implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView txt_Toolbar_title;
    private ImageView img_Toolbar_left;
    private ImageView img_Toolbar_right;

    private OnClickOfToolbarButton listener;


    public ToolbarOne(Context context, int backImageResource, int rightImageResource, OnClickOfToolbarButton onClickOfToolbarButton) {
        // Short form: an empty title with the right image shown.
        this(context, "", backImageResource, rightImageResource, true, onClickOfToolbarButton);

    }

    public ToolbarOne(Context context, String title, int backImageResource, int rightImageResource, boolean showRightButton, OnClickOfToolbarButton onClickOfToolbarButton) {
        this.listener = onClickOfToolbarButton;
        toolbar = ((Activity) context).findViewById(R.id.toolbarTitleback);
        txt_Toolbar_title = ((Activity) context).findViewById(R.id.txt_Toolbar_title);
        img_Toolbar_left = ((Activity) context).findViewById(R.id.img_Toolbar_left);
        img_Toolbar_right = ((Activity) context).findViewById(R.id.img_Toolbar_right);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        txt_Toolbar_title.setText(title);
        img_Toolbar_left.setImageResource(backImageResource);
        img_Toolbar_right.setImageResource(rightImageResource);
        txt_Toolbar_title.setTypeface(AppClass.typeface_roboto_regular, Typeface.BOLD);
        img_Toolbar_left.setOnClickListener(this);
        img_Toolbar_right.setOnClickListener(this);

        // Hiding the right image uses INVISIBLE, so it keeps its space in the layout; the left
        // image is always shown.
        if (showRightButton) {
            img_Toolbar_right.setVisibility(View.VISIBLE);
        } else {
            img_Toolbar_right.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Exposes the title view so callers can change it after construction.
     */
    public TextView getTxt_Toolbar_title() {
        return txt_Toolbar_title;
    }

    @Override
    public void onClick(View v) {
        // Clicks are routed by view id: the left image calls onBackPressedButton and the right
        // image calls onRightButtonClick.
        switch (v.getId()) {
            case R.id.img_Toolbar_left:
                listener.onBackPressedButton();
                break;
            case R.id.img_Toolbar_right:
                listener.onRightButtonClick();
                break;
        }
    }

    public interface OnClickOfToolbarButton {
        void onBackPressedButton();

        void onRightButtonClick();
    }
}
