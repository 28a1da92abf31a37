package com.zenlelor.android.customcomponents;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenlelor.android.R;
import com.zenlelor.android.data.local.ClientPreferencesFile;

import java.util.Map;

public class ApTextView extends AppCompatTextView {

    public ApTextView(Context context) {
        super(context);
        setAttributes();
    }

    public ApTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAttributes();
    }

    public ApTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributes();
    }

    private void setAttributes() {
        // The font file name comes from a string resource under assets/fonts.
        Typeface fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + getContext().getString(R.string.roboto_regular));
        setTypeface(fontFace);
    }

    /**
     * Shows the server's text for the key from the stored language map, as ApEditText does for its
     * XML key; a key without text leaves the current text.
     */
    public void setLanguageKey(String languageKey) {
        Map<String, String> languageMap = new ClientPreferencesFile(getContext()).getLanguageMap();
        String text = languageMap != null ? languageMap.get(languageKey) : null;
        if (languageKey != null && text != null && !text.isEmpty()) setText(text);
    }
}
