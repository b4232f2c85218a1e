/*
 * Gives an editable text field a font loaded from the app's assets, with optional bold and italic
 * styles from XML. All three constructors funnel their attributes into init. init reads the
 * CustomControl styleable and uses the font_regular resource when no typeface path is set. It then
 * applies the font with the matching style, except in the layout editor.
 */
package com.dalrarix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.dalrarix.R;

public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context) {
        super(context);
        init(context, null);
    }

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // With null attrs from the one-argument constructor, the typeface normally reads as null
        // and falls back to the default.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomControl);

        // CustomControl indices: 2 font asset path, 0 bold flag, 1 italic flag
        String typeface = a.getString(R.styleable.CustomControl_typeface);
        if (typeface == null) {
            typeface = context.getString(R.string.font_regular);
        }

        // Loading from assets is skipped in the editor preview, so the preview shows the platform
        // font.
        if (!isInEditMode()) {
            Typeface customFont = getCustomTypeface(typeface);
            boolean isBold = a.getBoolean(R.styleable.CustomControl_bold, false);
            boolean isItalic = a.getBoolean(R.styleable.CustomControl_italic, false);
            // Both flags true selects BOLD_ITALIC; a style the font file lacks is faked by the
            // text renderer.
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
        // The TypedArray is returned whether or not the font was applied, since nothing reads it
        // afterwards.
        a.recycle();
    }

    private Typeface getCustomTypeface(@NonNull String typeface) {
        // The path is taken relative to the assets folder, and each call builds a fresh Typeface.
        return Typeface.createFromAsset(getContext().getAssets(), typeface);
    }
}
