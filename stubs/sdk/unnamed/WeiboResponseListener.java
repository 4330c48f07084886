package unnamed;

/** Stand-in for the Weibo SDK's share-answer callback. */
public interface WeiboResponseListener {
    void onResponse(WeiboResponse response);
}
