/*
 * Holds the transaction id returned when an add-funds request is confirmed, kept here as a string.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import unnamed.kt;

public class ConfirmAddFundContent extends Content {
    private static final long serialVersionUID = 1l;

    @kt
    private String transId; //交易ID

    public ConfirmAddFundContent() {
    }

    public String getTransId() {
        return transId;
    }
}
