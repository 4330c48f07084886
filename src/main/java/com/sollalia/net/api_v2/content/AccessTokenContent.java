package com.sollalia.net.api_v2.content;

import unnamed.kt;

/*
status string 处理状态
expiredTime int64 access_token失效时间，毫秒时间戳
accessToken string 访问凭证
userId int64 会员userId
userName string 会员登录名
openUid string 用户在系统中唯一标识
 */
public final class AccessTokenContent extends Content {

    /**
     * Held as a long with no unit conversion; the header comment gives its unit. When never set it
     * stays 0, which is earlier than any current time.
     */
    private static final long serialVersionUID = 1L;

    @kt // 字段需要反序列化
    private String status;

    @kt // 字段需要反序列化
    private long expiredTime;

    @kt // 字段需要反序列化
    private String accessToken;

    /**
     * Stays 0 when never set, which cannot be told apart from a real zero id.
     */
    @kt // 字段需要反序列化
    private long userId;

    @kt // 字段需要反序列化
    private String userName;

    @kt // 字段需要反序列化
    private String openUid;

    public final String getStatus() {
        return status;
    }

    public final long getExpiredTime() {
        return expiredTime;
    }

    public final String getAccessToken() {
        return accessToken;
    }

    public final long getUserId() {
        return userId;
    }

    public final String getUserName() {
        return userName;
    }

    public final String getOpenUid() {
        return openUid;
    }
}
