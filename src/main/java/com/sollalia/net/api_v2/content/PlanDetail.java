/*
 * Holds a plan's detail record as read-only fields: a loan id and name, open and invested amounts,
 * investment limits, waiting-list settings, two nested trend objects, and a loan amount and count
 * for each of six grades from A to F. Each instance field is private, with a plain getter and no
 * setter, so once populated the values are only read. Primitive fields read 0 or false, and object
 * fields read null, if nothing has assigned them.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

/**
 * Holds much the same fields as Plan plus channel, trend and per-grade data, but does not
 * extend it; a field added to one is not seen through the other.
 */
public class PlanDetail extends Content {
    private static final long serialVersionUID = 1L;

    /**
     * Identifiers are long, so values above 2,147,483,647 (the int maximum) still fit.
     */
    @kt // 字段需要反序列化
    private long loanId;

    /**
     * Stored as a raw long number; this class does no date conversion, so callers decide how to
     * read it.
     */
    @kt // 字段需要反序列化
    private long scheduledDate;

    /**
     * Money amounts here are binary doubles, so for example 0.1 + 0.2 yields 0.30000000000000004,
     * and totals built from these fields can carry such rounding.
     */
    @kt // 字段需要反序列化
    private double openAmount;

    @kt // 字段需要反序列化
    private String name;

    /**
     * Reads false unless assigned, so a record that never receives this value reports false from
     * isEnableInvest.
     */
    @kt // 字段需要反序列化
    private boolean enableInvest;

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

    @kt // 字段需要反序列化
    private double minInvestAmount;

    @kt // 字段需要反序列化
    private double channelQuota;

    @kt // 字段需要反序列化
    private double channelAmount;

    @kt // 字段需要反序列化
    private String iconUrl;

    @kt // 字段需要反序列化
    private String iconFullUrl;

    @kt // 字段需要反序列化
    private String description;

    /**
     * Counts are split between long (investCount, holderNum) and int (memberNum,
     * waitingListItemCount), and the int ones top out at 2,147,483,647.
     */
    @kt // 字段需要反序列化
    private long investCount;

    @kt // 字段需要反序列化
    private long holderNum;

    @kt // 字段需要反序列化
    private double appAmount;

    /**
     * enableWaitingList and the waiting-list amounts below are stored independently; the flag does
     * not clear or zero them.
     */
    @kt // 字段需要反序列化
    private boolean enableWaitingList;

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

    @kt // 字段需要反序列化
    private long waitingListId;

    @kt // 字段需要反序列化
    private int memberNum;

    @kt // 字段需要反序列化
    private double maxInvestAmount;

    @kt // 字段需要反序列化
    private double maxMonthlyInvestAmount;

    /**
     * interestUpLimit/interestDownLimit and interstUpLimit/interstDownLimit are four separate
     * fields with separate getters, so reading one pair never reflects a value held in the other.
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
     * Nested objects such as rateTrend and investAmountTrend stay null unless assigned, so callers
     * must check them before dereferencing.
     */
    @kt // 字段需要反序列化
    private RateTrend rateTrend;

    @kt // 字段需要反序列化
    private InvestAmountTrend investAmountTrend;

    /**
     * Each grade from A to F has a double amount and an int count. The getters return them as
     * stored, and no total is computed across grades.
     */
    @kt // 字段需要反序列化
    private double gradeALoanAmnt;

    @kt // 字段需要反序列化
    private int gradeALoanNum;

    @kt // 字段需要反序列化
    private double gradeBLoanAmnt;

    @kt // 字段需要反序列化
    private int gradeBLoanNum;

    @kt // 字段需要反序列化
    private double gradeCLoanAmnt;

    @kt // 字段需要反序列化
    private int gradeCLoanNum;

    @kt // 字段需要反序列化
    private double gradeDLoanAmnt;

    @kt // 字段需要反序列化
    private int gradeDLoanNum;

    @kt // 字段需要反序列化
    private double gradeELoanAmnt;

    @kt // 字段需要反序列化
    private int gradeELoanNum;

    @kt // 字段需要反序列化
    private double gradeFLoanAmnt;

    @kt // 字段需要反序列化
    private int gradeFLoanNum;

    /**
     * Declared int, unlike the double amounts above, so it holds whole numbers only; a value such
     * as 1500.75 cannot be represented here.
     */
    @kt // 字段需要反序列化
    private int disperseLoanAmount;

    /**
     * The getters below return the fields directly, with no default substituted and no conversion
     * applied.
     */
    public long getLoanId() {
        return loanId;
    }

    public long getScheduledDate() {
        return scheduledDate;
    }

    public double getOpenAmount() {
        return openAmount;
    }

    public String getName() {
        return name;
    }

    public boolean isEnableInvest() {
        return enableInvest;
    }

    public double getIntRate() {
        return intRate;
    }

    public String getInvestStrategy() {
        return investStrategy;
    }

    public double getAmount() {
        return amount;
    }

    public double getTimerAmount() {
        return timerAmount;
    }

    public double getHolderAmount() {
        return holderAmount;
    }

    public double getAccumulatedEarning() {
        return accumulatedEarning;
    }

    public double getAccumulatedJoinAmount() {
        return accumulatedJoinAmount;
    }

    public double getMinInvestAmount() {
        return minInvestAmount;
    }

    public double getChannelQuota() {
        return channelQuota;
    }

    public double getChannelAmount() {
        return channelAmount;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconFullUrl() {
        return iconFullUrl;
    }

    public String getDescription() {
        return description;
    }

    public long getInvestCount() {
        return investCount;
    }

    public long getHolderNum() {
        return holderNum;
    }

    public double getAppAmount() {
        return appAmount;
    }

    public boolean isEnableWaitingList() {
        return enableWaitingList;
    }

    public double getMinWaitingListItemAmount() {
        return minWaitingListItemAmount;
    }

    public double getMaxWaitingListInvestAmount() {
        return maxWaitingListInvestAmount;
    }

    public double getWaitingListItemSum() {
        return waitingListItemSum;
    }

    public String getSafeguardWay() {
        return safeguardWay;
    }

    public int getWaitingListItemCount() {
        return waitingListItemCount;
    }

    public long getWaitingListId() {
        return waitingListId;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public double getMaxInvestAmount() {
        return maxInvestAmount;
    }

    public double getMaxMonthlyInvestAmount() {
        return maxMonthlyInvestAmount;
    }

    public double getInterestUpLimit() {
        return interestUpLimit;
    }

    public double getInterestDownLimit() {
        return interestDownLimit;
    }

    public double getInterstUpLimit() {
        return interstUpLimit;
    }

    public double getInterstDownLimit() {
        return interstDownLimit;
    }

    /**
     * Returns the nested object itself, not a copy, so any change made through it is seen by every
     * holder of this PlanDetail.
     */
    public RateTrend getRateTrend() {
        return rateTrend;
    }

    public InvestAmountTrend getInvestAmountTrend() {
        return investAmountTrend;
    }

    public double getGradeALoanAmnt() {
        return gradeALoanAmnt;
    }

    public int getGradeALoanNum() {
        return gradeALoanNum;
    }

    public double getGradeBLoanAmnt() {
        return gradeBLoanAmnt;
    }

    public int getGradeBLoanNum() {
        return gradeBLoanNum;
    }

    public double getGradeCLoanAmnt() {
        return gradeCLoanAmnt;
    }

    public int getGradeCLoanNum() {
        return gradeCLoanNum;
    }

    public double getGradeDLoanAmnt() {
        return gradeDLoanAmnt;
    }

    public int getGradeDLoanNum() {
        return gradeDLoanNum;
    }

    public double getGradeELoanAmnt() {
        return gradeELoanAmnt;
    }

    public int getGradeELoanNum() {
        return gradeELoanNum;
    }

    public double getGradeFLoanAmnt() {
        return gradeFLoanAmnt;
    }

    public int getGradeFLoanNum() {
        return gradeFLoanNum;
    }

    public int getDisperseLoanAmount() {
        return disperseLoanAmount;
    }
}
