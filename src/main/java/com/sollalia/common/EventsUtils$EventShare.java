/*
 * Enum of share-click events, one per share target, each mapped to a fixed lowercase string that
 * getEventName returns.
 */
package com.sollalia.common;

/**
 * 用于统计分享点击数
 */
public enum EventsUtils$EventShare { 
    SHARE_TO_WEIXIN("share_to_weixin"), //微信朋友圈
    SHARE_TO_WEIXIN_FRIENDS("share_to_weixin_friends"), //微信好友
    SHARE_TO_WEIBO("share_to_weibo"), //微博
	SHARE_COPY_LINK("share_copy_link");//复制链接

    private String eventName;

    private EventsUtils$EventShare(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return eventName;
    }
}
