/*
 * Text field that styles itself from XML: a background drawable, optional initial text looked up
 * in the language map, and 16 dp side padding. Every constructor then applies a 45 dp height, 13
 * sp text, a single line and regular Roboto. The code-only constructor passes null attributes, so
 * it gets only those last settings.
 */
package com.zenlelor.android.customcomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatEditText;

import com.zenlelor.android.R;
import com.zenlelor.android.application.DefactoApplication;
import com.zenlelor.android.utils.Utils;

import java.util.Map;

public class ApEditText extends AppCompatEditText {

    Context context;

    public ApEditText(Context context) {
        super(context);
        this.context = context;
        setAttributes(null);
    }

    public ApEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setAttributes(attrs);
    }

    public ApEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setAttributes(attrs);
    }

    private void setAttributes(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.ApEditText);

            // Attribute index 0 is the background; without it the default edit text drawable is
            // used.
            @DrawableRes int apEditTextBackgroundId = types.getResourceId(0, R.drawable.defacto_edit_text);
            setBackground(getResources().getDrawable(apEditTextBackgroundId));

            // Index 1 is a key into the language map held by the application's preference file,
            // which must already exist, as it does once the application's onCreate has run.
            String languageKey = types.getString(1);
            Map<String, String> languageMap = DefactoApplication.getClientPreferencesFile().getLanguageMap();
            String text = null;
            if (languageMap != null)
                text = languageMap.get(languageKey);

            // Text is set only when both the key and a non-empty translation exist, so an unknown
            // key leaves the XML text as it is.
            if (languageKey != null && text != null && !text.isEmpty()) setText(text);

            setPadding(Utils.dpToPx(getContext(), 16), Utils.dpToPx(getContext(), 0), Utils.dpToPx(getContext(), 16), Utils.dpToPx(getContext(), 0));

            // Recycled once all values are read; the TypedArray must not be touched after this.
            types.recycle();
        }

        setHeight(Utils.dpToPx(getContext(), 45));
        setTextSize(13);
        setMaxLines(1);

        Typeface fontFace  = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.roboto_regular));
        setTypeface(fontFace);
    }

}
