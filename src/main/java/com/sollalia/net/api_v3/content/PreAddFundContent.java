/*
 * Holds the first step of adding funds: an int transaction id, a result type and the response
 * message from the payment channel.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import unnamed.kt;

public class PreAddFundContent extends Content {
    private static final long serialVersionUID = 1l;

    /**
     * An int here, while ConfirmAddFundContent keeps transId as a string, so the two cannot be
     * compared directly.
     */
    @kt
    private int transId; //交易ID

    @kt
    private String resultType; //结果类型

    @kt
    private String channelRespMsg; //返回保相关的信息

    public PreAddFundContent() {
    }

    public int getTransId() {
        return transId;
    }

    public String getResultType() {
        return resultType;
    }

    public String getChannelRespMsg() {
        return channelRespMsg;
    }
}
