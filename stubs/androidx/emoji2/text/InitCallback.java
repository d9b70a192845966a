// Stand-in for emoji2's EmojiCompat.InitCallback (onInitialized).
package androidx.emoji2.text;

public interface InitCallback {
    void onInitialized();
}
