/*
 * Lets any text label carry a font from the app's assets, with bold and italic chosen by XML
 * attributes. Every constructor calls init with whatever attributes it received. init reads the
 * CustomControl styleable and takes the font_regular resource when no typeface path is set. It
 * then calls setTypeface with the style implied by the two flags, except when rendered in the
 * layout editor.
 */
package com.dalrarix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.dalrarix.R;

/**
 * A Custom TextView allowing to set a font family from the resources.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Initialise and apply the font to the TextView
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    private void init(Context context, AttributeSet attrs) {

        // The one-argument constructor passes null attrs here, so the typeface usually comes back
        // null and the default is used.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomControl);

        // CustomControl indices: 2 font asset path, 0 bold flag, 1 italic flag
        String typeface = a.getString(R.styleable.CustomControl_typeface);
        if (typeface == null) {
            typeface = context.getString(R.string.font_regular);
        }

        // In the layout preview the asset font is not loaded, and the default platform font is
        // shown.
        if (!isInEditMode()) {
            Typeface customFont = getCustomTypeface(typeface);
            boolean isBold = a.getBoolean(R.styleable.CustomControl_bold, false);
            boolean isItalic = a.getBoolean(R.styleable.CustomControl_italic, false);
            // Example: italic true and bold false reaches the ITALIC branch. If the asset has no
            // italic face, the renderer slants the glyphs instead.
            if (isBold && isItalic) {
                setTypeface(customFont, Typeface.BOLD_ITALIC);
            } else if (isBold) {
                setTypeface(customFont, Typeface.BOLD);
            } else if (isItalic) {
                setTypeface(customFont, Typeface.ITALIC);
            } else {
                setTypeface(customFont);
            }
        }
        // Freed after the flags are read and also in edit mode, where they are never read.
        a.recycle();
    }

    /**
     * Resolves the path inside the assets folder and builds a new Typeface on each call.
     */
    private Typeface getCustomTypeface(@NonNull String typeface) {
        return Typeface.createFromAsset(getContext().getAssets(), typeface);
    }
}
