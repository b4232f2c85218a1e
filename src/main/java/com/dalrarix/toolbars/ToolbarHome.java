/*
 * Sets up an activity's toolbar with a title, a left image, a right image and a clear text button.
 * Clicks on the left image and on the clear text go to a listener, together with a stored int. The
 * views are found by id in the activity passed as context, so that activity's layout must include
 * them and the context must be an AppCompatActivity. Callers can later change the images, the
 * visibility and the title, and setPosition changes the int passed with each click.
 */
package com.dalrarix.toolbars;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrarix.R;
import com.dalrarix.classes.AppClass;

public class ToolbarHome implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView txt_Toolbar_title;
    private TextView txt_Toolbar_clear;
    private ImageView img_Toolbar_left;
    private ImageView img_Toolbar_right;
    private OnClickOfToolbarButton listener;
    /**
     * Stays 0 until setPosition is called; every listener call passes its current value.
     */
    private int position;

    public ToolbarHome(Context context, String title, OnClickOfToolbarButton onClickOfToolbarButton) {
        // Title-only form: no left image, the clear drawable on the right image, and both the left
        // image and the clear text hidden.
        this(context, title, 0, R.drawable.clear, false, false, onClickOfToolbarButton);
    }

    public ToolbarHome(Context context, int backImageResource, int rightImageResource, OnClickOfToolbarButton onClickOfToolbarButton) {
        // Image-only form: an empty title, with both the left image and the clear text shown.
        this(context, "", backImageResource, rightImageResource, true, true, onClickOfToolbarButton);

    }

    public ToolbarHome(Context context, String title, int backImageResource, int rightImageResource, boolean showLeftSideBar, boolean showRightButton, OnClickOfToolbarButton onClickOfToolbarButton) {
        this.listener = onClickOfToolbarButton;
        toolbar = ((Activity) context).findViewById(R.id.toolbarTitleback);
        txt_Toolbar_title = ((Activity) context).findViewById(R.id.txt_Toolbar_title);
        txt_Toolbar_clear = ((Activity) context).findViewById(R.id.txt_Toolbar_clear);
        img_Toolbar_left = ((Activity) context).findViewById(R.id.img_Toolbar_left);
        img_Toolbar_right = ((Activity) context).findViewById(R.id.img_Toolbar_right);
        ((AppCompatActivity) context).setSupportActionBar(toolbar);
        txt_Toolbar_title.setText(title);
        img_Toolbar_left.setImageResource(backImageResource);
        img_Toolbar_right.setImageResource(rightImageResource);
        txt_Toolbar_title.setTypeface(AppClass.typeface_roboto_regular, Typeface.BOLD);
        img_Toolbar_left.setOnClickListener(this);
        img_Toolbar_right.setOnClickListener(this);
        txt_Toolbar_clear.setOnClickListener(this);
        // showRightButton controls the clear text, not the right image. Hiding the clear text uses
        // INVISIBLE, so it keeps its layout space, while a hidden left image uses GONE and frees
        // its space.
        if (showRightButton) {
            txt_Toolbar_clear.setVisibility(View.VISIBLE);
        } else {
            txt_Toolbar_clear.setVisibility(View.INVISIBLE);
        }
        if (showLeftSideBar) {
            img_Toolbar_left.setVisibility(View.VISIBLE);
        } else {
            img_Toolbar_left.setVisibility(View.GONE);
        }
    }

    public void setLeftDrawble(int res) {
        img_Toolbar_left.setImageResource(res);
    }

    public void setRightDrawble(int res) {
        img_Toolbar_right.setImageResource(res);
    }


    /**
     * Here false uses INVISIBLE, unlike the constructor, so the image keeps its space.
     */
    public void setLeftVisibleorGone(boolean isVisible) {
        if (isVisible) {
            img_Toolbar_left.setVisibility(View.VISIBLE);
        } else {
            img_Toolbar_left.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightVisibleOrGone(boolean isVisible) {
        if (isVisible) {
            txt_Toolbar_clear.setVisibility(View.VISIBLE);
        } else {
            txt_Toolbar_clear.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Places the drawable to the left of the title text; the zeros mean no drawable on the other
     * sides.
     */
    public void setDrawbleOfTitle(@DrawableRes int res) {
        txt_Toolbar_title.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    public void setTitile(String title) {
        txt_Toolbar_title.setVisibility(View.GONE);
        txt_Toolbar_title.setText(title);
        txt_Toolbar_title.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id. The left image maps to onBackPressedButton and the
        // clear text to onRightButtonClick, each called with the stored position.
        switch (v.getId()) {
            case R.id.img_Toolbar_left:
                listener.onBackPressedButton(position);
                break;
            case R.id.txt_Toolbar_clear:
                listener.onRightButtonClick(position);
                break;
        }
    }

    /**
     * Returns this, so the call can be chained onto the constructor.
     */
    public ToolbarHome setPosition(int position) {
        this.position = position;
        return this;
    }

    public interface OnClickOfToolbarButton {
        void onBackPressedButton(int position);

        void onRightButtonClick(int position);
    }
}
