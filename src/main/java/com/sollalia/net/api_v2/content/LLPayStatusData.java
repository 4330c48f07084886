/*
 * Holds the outcome of one payment transaction: its id, the local and third-party status strings,
 * the amount, the actor's balance, an error message and the date as text. All of these are
 * read-only through getters that return the stored values unchanged.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class LLPayStatusData extends Content {
    private static final long serialVersionUID = 1L;

    /**
     * thirdPartyStatus and status are kept apart; nothing here derives one from the other.
     */
    @kt // 字段需要反序列化
    private String thirdPartyStatus;

    /**
     * The double fields read 0.0 when never set, so a missing balance or amount cannot be told
     * apart from a real zero.
     */
    @kt // 字段需要反序列化
    private double actorBalance;

    @kt // 字段需要反序列化
    private String tranId;

    /**
     * Stays null when never set.
     */
    @kt // 字段需要反序列化
    private String errorMsg;

    @kt // 字段需要反序列化
    private String status;

    @kt // 字段需要反序列化
    private double tranAmount;

    /**
     * Held as text and never parsed here.
     */
    @kt // 字段需要反序列化
    private String tranDate;

    public String getTranId() {
        return tranId;
    }

    public String getThirdPartyStatus() {
        return thirdPartyStatus;
    }

    public String getTranDate() {
        return tranDate;
    }

    public double getActorBalance() {
        return actorBalance;
    }

    public double getTranAmount() {
        return tranAmount;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getStatus() {
        return status;
    }
}
