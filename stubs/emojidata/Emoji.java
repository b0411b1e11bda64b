// Stand-in for the emoji-panel library's emoji item (library not served): one emoji's text.
package emojidata;

public class Emoji {
    public String text;

    public Emoji(String text) {
        this.text = text;
    }
}
