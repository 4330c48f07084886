/*
 * Holds one investment plan as a read-only value. Every payload field is private, nothing in the
 * class assigns it, and each getter returns it unchanged, so a field that was never filled reads
 * as the Java default: 0, 0.0, false or null. Amounts, rates and limits are doubles; ids and some
 * counts are longs; memberNum and waitingListItemCount are ints. needRefresh is the only value a
 * caller can change, and it stays apart from the payload fields.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

/**
 * Shares most fields with PlanDetail but does not extend it; enableAutoReinvest exists only here.
 */
public class Plan extends Content {
    /**
     * A fixed value, so Java serialization does not derive one from the class shape; adding a
     * field then leaves older streams readable, with the new field at its default.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Local flag, not part of the payload. It is transient, so Java serialization skips it and a
     * restored Plan reads false. Unlike the fields below, it carries no annotation.
     */
    private transient boolean needRefresh = false;

    @kt // 字段需要反序列化
    private long loanId;

    /**
     * A bare long; no unit or time zone is applied here.
     */
    @kt // 字段需要反序列化
    private long scheduledDate;

    /**
     * amount, openAmount, appAmount, timerAmount and holderAmount are stored independently; no sum
     * or difference among them is computed or checked here.
     */
    @kt // 字段需要反序列化
    private double openAmount;

    @kt // 字段需要反序列化
    private String name;

    @kt // 字段需要反序列化
    private boolean enableInvest;

    @kt // 字段需要反序列化
    private boolean enableAutoReinvest;

    @kt // 字段需要反序列化
    private double intRate;

    @kt // 字段需要反序列化
    private String investStrategy;

    @kt // 字段需要反序列化
    private double amount;

    @kt // 字段需要反序列化
    private double timerAmount;

    @kt // 字段需要反序列化
    private double holderAmount;

    @kt // 字段需要反序列化
    private double accumulatedEarning;

    @kt // 字段需要反序列化
    private double accumulatedJoinAmount;

    /**
     * minInvestAmount is checked against neither maxInvestAmount nor maxMonthlyInvestAmount, so a
     * payload with min above max is kept as it comes.
     */
    @kt // 字段需要反序列化
    private double minInvestAmount;

    /**
     * iconUrl and iconFullUrl are kept and returned separately; nothing here joins a base to
     * iconUrl to build the full one.
     */
    @kt // 字段需要反序列化
    private String iconUrl;

    @kt // 字段需要反序列化
    private String iconFullUrl;

    @kt // 字段需要反序列化
    private String description;

    /**
     * investCount and holderNum are longs while memberNum and waitingListItemCount are ints, so
     * only the first two can hold counts above Integer.MAX_VALUE.
     */
    @kt // 字段需要反序列化
    private long investCount;

    @kt // 字段需要反序列化
    private long holderNum;

    @kt // 字段需要反序列化
    private double appAmount;

    @kt // 字段需要反序列化
    private boolean enableWaitingList;

    /**
     * No relation between minWaitingListItemAmount and maxWaitingListInvestAmount is enforced
     * here.
     */
    @kt // 字段需要反序列化
    private double minWaitingListItemAmount;

    @kt // 字段需要反序列化
    private double maxWaitingListInvestAmount;

    @kt // 字段需要反序列化
    private double waitingListItemSum;

    @kt // 字段需要反序列化
    private String safeguardWay;

    @kt // 字段需要反序列化
    private int waitingListItemCount;

    /**
     * Reads 0 both when the payload carries id 0 and when it carries none, since a primitive long
     * cannot be null.
     */
    @kt // 字段需要反序列化
    private long waitingListId;

    @kt // 字段需要反序列化
    private int memberNum;

    @kt // 字段需要反序列化
    private double maxInvestAmount;

    @kt // 字段需要反序列化
    private double maxMonthlyInvestAmount;

    /**
     * The interest* and interst* limits are four distinct fields. A getter for the spelling that
     * was never set returns 0.0.
     */
    @kt // 字段需要反序列化
    private double interestUpLimit;

    @kt // 字段需要反序列化
    private double interestDownLimit;

    @kt // 字段需要反序列化
    private double interstUpLimit;

    @kt // 字段需要反序列化
    private double interstDownLimit;

    /**
     * False for a new object and stays false until setNeedRefresh(true) is called; no method here
     * sets it by itself.
     */
    public boolean isNeedRefresh() {
        return needRefresh;
    }

    /**
     * The only setter in this class; no other field can be changed through a method here.
     */
    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * Returned as stored, with no percent scaling applied here, so the unit is whatever the value
     * was filled with.
     */
    public double getIntRate() {
        return intRate;
    }

    public String getInvestStrategy() {
        return investStrategy;
    }

    public long getHolderNum() {
        return holderNum;
    }

    public String getIconFullUrl() {
        return iconFullUrl;
    }

    public String getDescription() {
        return description;
    }

    public long getScheduledDate() {
        return scheduledDate;
    }

    public double getAccumulatedJoinAmount() {
        return accumulatedJoinAmount;
    }

    public double getInterstUpLimit() {
        return interstUpLimit;
    }

    public double getInterestDownLimit() {
        return interestDownLimit;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public double getMaxMonthlyInvestAmount() {
        return maxMonthlyInvestAmount;
    }

    public int getWaitingListItemCount() {
        return waitingListItemCount;
    }

    public double getMinInvestAmount() {
        return minInvestAmount;
    }

    public String getSafeguardWay() {
        return safeguardWay;
    }

    public double getAppAmount() {
        return appAmount;
    }

    public double getMinWaitingListItemAmount() {
        return minWaitingListItemAmount;
    }

    public boolean isEnableInvest() {
        return enableInvest;
    }

    public boolean isEnableAutoReinvest() {
        return enableAutoReinvest;
    }

    public long getInvestCount() {
        return investCount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public double getInterestUpLimit() {
        return interestUpLimit;
    }

    public double getAmount() {
        return amount;
    }

    public double getTimerAmount() {
        return timerAmount;
    }

    public long getWaitingListId() {
        return waitingListId;
    }

    public double getInterstDownLimit() {
        return interstDownLimit;
    }

    public double getMaxWaitingListInvestAmount() {
        return maxWaitingListInvestAmount;
    }

    public double getHolderAmount() {
        return holderAmount;
    }

    public double getOpenAmount() {
        return openAmount;
    }

    public double getMaxInvestAmount() {
        return maxInvestAmount;
    }

    public double getAccumulatedEarning() {
        return accumulatedEarning;
    }

    public String getName() {
        return name;
    }

    public boolean isEnableWaitingList() {
        return enableWaitingList;
    }

    public double getWaitingListItemSum() {
        return waitingListItemSum;
    }

    public long getLoanId() {
        return loanId;
    }
}
