/*
 * Compound view pairing a MasterPassEditText with a countdown label, inflated from its own layout
 * but configured through the same styleable as ApEditTextWithCountDownTimer; only the seconds and
 * initial label text are read here. startTimer shows the remaining whole seconds once a second and
 * calls the OnTimeFinished listener when the time runs out, and cancelTimer stops it. The field's
 * keyboard action is set to Done.
 */
package com.zenlelor.android.customcomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import cardtek.masterpass.attributes.MasterPassEditText;

import com.zenlelor.android.R;
import com.zenlelor.android.interfaces.OnTimeFinished;

public class ApMasterPassEditTextWithCountDownTimer extends RelativeLayout {

    private Context context;
    private RelativeLayout rlApEditTextWithCountDownTimer;
    private MasterPassEditText etSmsCode;
    private ApTextView tvCountDownTimer;
    private CountDownTimer cdt;
    private OnTimeFinished onTimeFinished;
    /**
     * Default countdown length in seconds; attribute index 3 replaces it during inflation.
     */
    private int second = 120;

    public ApMasterPassEditTextWithCountDownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflateLayout(attrs);
    }

    public ApMasterPassEditTextWithCountDownTimer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        inflateLayout(attrs);
    }

    private void inflateLayout(AttributeSet attrs) {
        inflate(context, R.layout.ap_masterpass_edittext_with_countdowntimer, this);

        // Indexes follow that styleable: 4 is the initial label text and 3 the seconds, default
        // 120.
        TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.ApEditTextWithCountDownTimer);

        String countdownText = types.getString(4);
        second = types.getInt(3, 120);
        types.recycle();

        rlApEditTextWithCountDownTimer = (RelativeLayout) findViewById(R.id.rlApEditTextWithCountDownTimer);
        tvCountDownTimer = (ApTextView) findViewById(R.id.tvCountDownTimer);
        etSmsCode = (MasterPassEditText) findViewById(R.id.etSmsCode);
        // The keyboard shows a Done action for the code field.
        etSmsCode.setImeOptions(EditorInfo.IME_ACTION_DONE);

        tvCountDownTimer.setText(countdownText);
    }

    public MasterPassEditText getEditText() {
        return etSmsCode;
    }

    public String getCountDownTimerText() {
        return tvCountDownTimer.getText().toString();
    }

    public void setCountDownTimerText(String text) {
        tvCountDownTimer.setText(text);
    }

    public void startTimer() {

        // Milliseconds held in an int, e.g. 120 s gives 120000. Starting again cancels the
        // earlier timer first.
        cancelTimer();
        // Starting again cancels any earlier timer before cdt is replaced; e.g. 120 s becomes
        // 120000 ms.
        cdt = new CountDownTimer((second * 1000), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining time floored to whole seconds, e.g. 45900 ms shows as 45 sn.
                tvCountDownTimer.setText((millisUntilFinished / 1000L) + " sn.");
            }

            @Override
            public void onFinish() {
                // Called once when the countdown runs out, and not after cancelTimer.
                onTimeFinished.onTimeFinished();
            }
        }.start();
    }

    public void setOnTimeFinishedListener(OnTimeFinished onTimeFinished) {
        this.onTimeFinished = onTimeFinished;
    }

    public void cancelTimer() {

        // Does nothing if startTimer has not run yet.
        if (cdt != null)
            cdt.cancel();
    }

}
