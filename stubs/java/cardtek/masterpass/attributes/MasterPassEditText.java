// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.attributes;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/** Card number / OTP field. Reports the first character and the first six digits as they are typed. */
public class MasterPassEditText extends EditText {
    private CardNumberTextListener cardTypeCallback;

    public MasterPassEditText(Context context) {
        super(context);
        init();
    }

    public MasterPassEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MasterPassEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (cardTypeCallback == null) return;
                String digits = s.toString().replaceAll("\\D", "");
                if (!digits.isEmpty()) cardTypeCallback.getFirstChar(digits.charAt(0));
                if (digits.length() >= 6) cardTypeCallback.getFirst6Chars(digits.substring(0, 6));
                else cardTypeCallback.cancelInstallment();
            }
        });
    }

    public void setCardTypeCallback(CardNumberTextListener callback) {
        this.cardTypeCallback = callback;
    }

    public boolean isEmpty() {
        return getText() == null || getText().length() == 0;
    }

    public void clear() {
        setText("");
    }
}
