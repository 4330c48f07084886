/*
 * Holds eight double quota amounts, each exposed by a plain getter with no setter. No figure here
 * is derived from another, so any remaining amount a caller needs must be worked out by that
 * caller from these fields.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class PlanQuota extends Content {

    private static final long serialVersionUID = 1L;

    /**
     * Unset amounts read 0.0, which a caller cannot tell apart from a real zero quota.
     */
    @kt // 字段需要反序列化
    private double investmentQuota; //标的可投份额

    @kt // 字段需要反序列化
    private double investedAmount;

    @kt // 字段需要反序列化
    private double maxInvestAmount;

    @kt // 字段需要反序列化
    private double maxWaitingListInvestAmount;

    @kt // 字段需要反序列化
    private double maxMonthlyInvestAmount; //本月最大可投

    @kt // 字段需要反序列化
    private double currentMonthInvestedAmount; //本月已投

    @kt // 字段需要反序列化
    private double waitingListedAmount; //已预约

    @kt // 字段需要反序列化
    private double waitingListQuota; //可预约额度

    /**
     * Static, so it returns the class-wide constant 1 without needing an instance, and the value
     * does not vary per object.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public double getCurrentMonthInvestedAmount() {
        return currentMonthInvestedAmount;
    }

    public double getInvestedAmount() {
        return investedAmount;
    }

    public double getInvestmentQuota() {
        return investmentQuota;
    }

    public double getMaxInvestAmount() {
        return maxInvestAmount;
    }

    public double getMaxMonthlyInvestAmount() {
        return maxMonthlyInvestAmount;
    }

    public double getMaxWaitingListInvestAmount() {
        return maxWaitingListInvestAmount;
    }

    public double getWaitingListedAmount() {
        return waitingListedAmount;
    }

    public double getWaitingListQuota() {
        return waitingListQuota;
    }
}
