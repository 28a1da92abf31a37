// Stand-in for the MasterPass (cardtek) Android SDK, which no registry serves: only the members this app calls.
package cardtek.masterpass.attributes;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The WebView a 3-D Secure page would be shown in. */
public class MasterPassWebView extends WebView {
    public MasterPassWebView(Context context) {
        super(context);
    }

    public MasterPassWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MasterPassWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
