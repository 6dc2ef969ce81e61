/*
 * Provides an EditText whose setTypeface override replaces any requested typeface with the
 * SourceSansPro-Regular asset at runtime. The constructors only defer to EditText.
 */
package com.fenneren.ccpcatalog;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.EditText;

public class SanRegularCustomFontEditText extends EditText {

    public static Typeface FONT_NAME;

    public SanRegularCustomFontEditText(Context context) {
        super(context);
        if (!isInEditMode()) {
        }
    }

    public SanRegularCustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {

        }
    }

    public SanRegularCustomFontEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {

        }
    }

    /**
     * The requested tf and style are replaced by the asset font; tf is never read. In the layout
     * editor isInEditMode is true, the call does nothing, and previews keep the default face.
     */
    public void setTypeface(Typeface tf, int style) {
        if (!isInEditMode()) {
            Typeface customFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceSansPro-Regular.otf");
            Typeface customFont_Bold = Typeface.createFromAsset(getContext().getAssets(), "fonts/SourceSansPro-Regular.otf");
            // Both faces load the same asset file. The unconditional call after this branch leaves
            // the regular face set for every style.
            if (style == Typeface.BOLD) {
                super.setTypeface(customFont_Bold);
            }
            super.setTypeface(customFont);
        }
    }


}
