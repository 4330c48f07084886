package unnamed;

/** Stand-in for the Weibo SDK's sign-in listener holder, passed to ws. */
public final class wu {
    private RefreshListener listener;

    public void a(RefreshListener listener) {
        this.listener = listener;
    }

    void complete() {
        if (listener != null) {
            listener.onRefresh();
        }
    }
}
