// Stand-in for the input-mask library's MaskedTextChangedListener (com.redmadrobot:input-mask-android, not served
// by Maven Central). Written from the app's calls: a TextWatcher that formats the field by a mask such as
// "0 ([---]) [---] [--] [--]" or "TR[00] [0000]": text outside brackets is fixed, each character inside brackets is
// one slot ('0' a mandatory digit, '9' or '-' an optional digit/character), and the listener gets the slot
// characters (the extracted value) and the formatted text.
package com.redmadrobot.inputmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.redmadrobot.inputmask.helper.AffinityCalculationStrategy;

import java.util.List;

public class MaskedTextChangedListener implements TextWatcher, View.OnFocusChangeListener {

    public interface ValueListener {
        void onTextChanged(boolean maskFilled, String extractedValue, String formattedValue);
    }

    private final String format;
    private final boolean autocomplete;
    private final EditText field;
    private final TextWatcher listener;
    private final ValueListener valueListener;
    private boolean editing;

    public MaskedTextChangedListener(String format, boolean autocomplete, EditText field,
                                     TextWatcher listener, ValueListener valueListener) {
        this.format = format;
        this.autocomplete = autocomplete;
        this.field = field;
        this.listener = listener;
        this.valueListener = valueListener;
    }

    public static MaskedTextChangedListener installOn(EditText field, String primaryFormat,
                                                      List<String> affineFormats,
                                                      AffinityCalculationStrategy strategy,
                                                      ValueListener valueListener) {
        MaskedTextChangedListener l = new MaskedTextChangedListener(primaryFormat, true, field, null, valueListener);
        field.addTextChangedListener(l);
        field.setOnFocusChangeListener(l);
        return l;
    }

    /** The mask with each slot shown as '0' (digits) and fixed characters as they stand. */
    public String placeholder() {
        StringBuilder sb = new StringBuilder();
        boolean inSlot = false;
        for (char c : format.toCharArray()) {
            if (c == '[') inSlot = true;
            else if (c == ']') inSlot = false;
            else sb.append(inSlot ? '0' : c);
        }
        return sb.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (listener != null) listener.beforeTextChanged(s, start, count, after);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) listener.onTextChanged(s, start, before, count);
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) return;
        String input = s.toString();
        boolean deleting = field != null && input.length() < lastLength;
        String[] result = apply(input, !deleting && autocomplete);
        lastLength = result[1].length();
        if (!result[1].equals(input)) {
            editing = true;
            s.replace(0, s.length(), result[1]);
            editing = false;
        }
        if (valueListener != null) valueListener.onTextChanged("1".equals(result[2]), result[0], result[1]);
        if (listener != null) listener.afterTextChanged(s);
    }

    private int lastLength;

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && autocomplete && field != null && field.getText().length() == 0) {
            field.setText(apply("", true)[1]);
            field.setSelection(field.getText().length());
        }
    }

    /** Returns {extracted value, formatted text, "1" when every mandatory slot is filled}. */
    private String[] apply(String input, boolean completeFixed) {
        // the characters the user typed: what could go in a slot, after dropping the mask's fixed prefix
        StringBuilder typed = new StringBuilder();
        String fixedPrefix = fixedPrefix();
        String rest = input.startsWith(fixedPrefix) ? input.substring(fixedPrefix.length()) : input;
        for (char c : rest.toCharArray()) if (Character.isLetterOrDigit(c)) typed.append(c);

        StringBuilder formatted = new StringBuilder();
        StringBuilder extracted = new StringBuilder();
        StringBuilder pendingFixed = new StringBuilder();
        int t = 0;
        boolean filled = true;
        boolean inSlot = false;
        boolean exhausted = false;
        for (char c : format.toCharArray()) {
            if (c == '[') { inSlot = true; continue; }
            if (c == ']') { inSlot = false; continue; }
            if (!inSlot) { pendingFixed.append(c); continue; }
            boolean mandatory = c == '0' || c == 'A' || c == '_';
            boolean digitOnly = c == '0' || c == '9';
            while (t < typed.length() && digitOnly && !Character.isDigit(typed.charAt(t))) t++;
            if (!exhausted && t < typed.length()) {
                formatted.append(pendingFixed).append(typed.charAt(t));
                extracted.append(typed.charAt(t));
                pendingFixed.setLength(0);
                t++;
            } else {
                // typed input ran out: with autocomplete, the fixed characters up to this slot are shown
                if (!exhausted && completeFixed) formatted.append(pendingFixed);
                exhausted = true;
                if (mandatory) filled = false;
            }
        }
        return new String[]{extracted.toString(), formatted.toString(), filled ? "1" : "0"};
    }

    private String fixedPrefix() {
        int i = format.indexOf('[');
        return i < 0 ? format : format.substring(0, i);
    }
}
