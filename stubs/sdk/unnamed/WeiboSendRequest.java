package unnamed;

/** Stand-in for the Weibo SDK's share request. */
public final class WeiboSendRequest {
    public String transaction;
    public WeiboMultiMessageHolder multiMessage;
}
