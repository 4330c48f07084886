package unnamed;

/** Stand-in for the Weibo SDK's sign-in listener holder, passed to WeiboAuth. */
public final class WeiboAuthListener {
    private RefreshListener listener;

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    void complete() {
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
