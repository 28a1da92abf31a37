// Stand-in for the retired androidx.emoji bundled font configuration (androidx.emoji.bundled.BundledEmojiCompatConfig);
// only emoji2 is served. It carries the context and bundles no font.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    private final Context context;

    public BundledEmojiCompatConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
