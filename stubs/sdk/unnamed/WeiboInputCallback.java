package unnamed;

/** Stand-in for the Weibo SDK's input callback: holds the text that was typed. */
public final class WeiboInputCallback {
    private String inputText = "";

    public String getInputText() {
        return inputText;
    }
}
