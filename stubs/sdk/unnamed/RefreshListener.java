package unnamed;

/** Stand-in for the Weibo SDK's sign-in callback: told when the sign-in has finished. */
public interface RefreshListener {
    void onRefresh();
}
