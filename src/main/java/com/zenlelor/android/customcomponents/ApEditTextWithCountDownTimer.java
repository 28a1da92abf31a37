/*
 * Compound view that inflates a layout holding an ApEditText and a countdown label, configured
 * from XML attributes for hint, input type, maximum length, countdown seconds and initial label
 * text. startTimer counts down from the configured seconds, writes the remaining whole seconds
 * into the label and calls the registered OnTimeFinished when time runs out. cancelTimer stops a
 * running countdown, and two helpers switch the field between its normal and error backgrounds.
 */
package com.zenlelor.android.customcomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.zenlelor.android.R;
import com.zenlelor.android.interfaces.OnTimeFinished;

import timber.log.Timber;

public class ApEditTextWithCountDownTimer extends RelativeLayout {

    private CountDownTimer cdt;
    private Context context;
    /**
     * Countdown length in seconds; replaced by XML attribute index 3 during inflation, default
     * 120.
     */
    private int second = 120;
    private RelativeLayout rlApEditTextWithCountDownTimer;
    private ApEditText etSmsCode;
    private ApTextView tvCountDownTimer;
    private OnTimeFinished onTimeFinished;

    public ApEditTextWithCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(attrs);
    }

    public ApEditTextWithCountDownTimer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout(attrs);
    }

    private void inflateLayout(AttributeSet attrs) {
        // Inflates into this view, so the child views looked up below exist only after this call.
        inflate(context, R.layout.ap_edittext_with_countdowntimer, this);

        TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.ApEditTextWithCountDownTimer);

        String countdownText = types.getString(4);
        String hint = types.getString(1);
        // Index mapping: 0 input type (0 keeps the layout's type), 1 hint, 2 maximum length
        // (default 100), 3 seconds, 4 initial label text.
        int inputType = types.getInt(0, 0);
        int length = types.getInt(2, 100);
        second = types.getInt(3, 120);
        types.recycle();

        rlApEditTextWithCountDownTimer = (RelativeLayout) findViewById(R.id.rlApEditTextWithCountDownTimer);
        tvCountDownTimer = (ApTextView) findViewById(R.id.tvCountDownTimer);
        etSmsCode = (ApEditText) findViewById(R.id.etSmsCode);

        tvCountDownTimer.setText(countdownText);
        etSmsCode.setHint(hint);
        etSmsCode.setLines(1);
        // The length filter replaces any filters the inner field had; with length 6 the field
        // accepts at most six characters.
        etSmsCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});


        // A multi-line text type widens the field to four lines; any other nonzero type keeps one
        // line.
        if (inputType != 0) {
            etSmsCode.setInputType(inputType);
            if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE)) {
                etSmsCode.setLines(4);
            }
        }

    }

    public void setWrongSmsCodeStyle() {
        etSmsCode.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text_error));
    }

    public void setNormalSmsCodeStyle() {
        etSmsCode.setBackground(getResources().getDrawable(R.drawable.defacto_edit_text));
    }

    public String getText() {
        return etSmsCode.getText().toString();
    }

    public void setText(String string) {
        etSmsCode.setText(string);
    }

    public void setInputType(int inputType) {
        // An exception from the inner field is logged and not rethrown, so the caller carries on.
        try {
            etSmsCode.setInputType(inputType);
        } catch (Exception e) {
            Timber.tag("Exception : ").e(e);
        }
    }

    public ApEditText getEditText() {
        return etSmsCode;
    }

    public String getCountDownTimerText() {
        return tvCountDownTimer.getText().toString();
    }

    public void setCountDownTimerText(String text) {
        tvCountDownTimer.setText(text);
    }

    public void startTimer() {

        // Duration in milliseconds held in an int, e.g. 120 s gives 120000. Calling this again
        // cancels the earlier timer before replacing cdt.
        cancelTimer();
        // Ticks are requested every 1000 ms.
        cdt = new CountDownTimer((second * 1000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, e.g. 119400 ms left shows as 119 sn.
                tvCountDownTimer.setText((millisUntilFinished / 1000L) + " sn.");
            }

            @Override
            public void onFinish() {
                // The listener is read only when the countdown ends, so the one stored at that
                // moment is the one called.
                onTimeFinished.onTimeFinished();
            }
        }.start();
    }

    public void setOnTimeFinishedListener(OnTimeFinished onTimeFinished) {
        this.onTimeFinished = onTimeFinished;
    }
    
    /**
     * Does nothing if no timer has been started; a cancelled timer sends no further ticks or
     * finish call.
     */
    public void cancelTimer() {
        if (cdt != null)
            cdt.cancel();
    }

}
