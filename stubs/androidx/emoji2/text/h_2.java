// Stand-in for emoji2's EmojiCompat.InitCallback (onInitialized is a()).
package androidx.emoji2.text;

public interface h_2 {
    void a();
}
