// Stand-in for the retired androidx.emoji library (androidx.emoji.text.EmojiCompat); only emoji2 is served.
// init keeps the configuration and nothing is loaded: the platform's own emoji font draws emoji.
package androidx.emoji.text;

public class EmojiCompat {
    private static volatile EmojiCompat instance;
    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        instance = new EmojiCompat(config);
        return instance;
    }

    public static EmojiCompat get() {
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return instance;
    }

    public abstract static class Config {
        protected Config() {
        }
    }
}
