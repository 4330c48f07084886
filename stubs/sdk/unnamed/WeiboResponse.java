package unnamed;

/** Stand-in for the Weibo SDK's answer to a share request. */
public final class WeiboResponse {
}
