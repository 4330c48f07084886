/*
 * Holds one plan note's figures as private fields with getters only. Amounts and rates are
 * doubles; the order, trade and loan ids are longs; the loan count is an int; and the investment
 * date, payment status and loan status are strings. There are no setters, so the values are only
 * read once populated, with unset numbers reading 0 and unset strings reading null.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class PlanNote extends Content {

    private static final long serialVersionUID = 1L;

    @kt // 字段需要反序列化
    private String name;

    @kt // 字段需要反序列化
    private double investment;

    /**
     * Kept as a String, so this class neither parses nor checks the date format.
     */
    @kt // 字段需要反序列化
    private String investmentDate;

    @kt // 字段需要反序列化
    private double yesterdayEarnings;

    @kt // 字段需要反序列化
    private double interestEarned;

    @kt // 字段需要反序列化
    private double interestReceived;

    @kt // 字段需要反序列化
    private int totalLoanNumber;

    @kt // 字段需要反序列化
    private String paymentStatusText;

    @kt // 字段需要反序列化
    private double serviceFeeRate;

    /**
     * Reads false if never assigned, so isAutoInvestOrder cannot tell an explicit false from a
     * missing value.
     */
    @kt // 字段需要反序列化
    private boolean autoInvestOrder;

    @kt // 字段需要反序列化
    private double intRate;

    @kt // 字段需要反序列化
    private double committedAmount;

    @kt // 字段需要反序列化
    private double minPartialTransferAmount;

    /**
     * orderId, tradeId and loanId are three independent long values with no cross-check among
     * them.
     */
    @kt // 字段需要反序列化
    private long orderId;

    @kt // 字段需要反序列化
    private long tradeId;

    @kt // 字段需要反序列化
    private long loanId;

    @kt // 字段需要反序列化
    private String loanStatus;

    public double getYesterdayEarnings() {
        return yesterdayEarnings;
    }

    public double getInterestReceived() {
        return interestReceived;
    }

    public double getIntRate() {
        return intRate;
    }

    public long getOrderId() {
        return orderId;
    }

    public double getInvestment() {
        return investment;
    }

    public int getTotalLoanNumber() {
        return totalLoanNumber;
    }

    public String getInvestmentDate() {
        return investmentDate;
    }

    public boolean isAutoInvestOrder() {
        return autoInvestOrder;
    }

    public double getMinPartialTransferAmount() {
        return minPartialTransferAmount;
    }

    public double getInterestEarned() {
        return interestEarned;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public String getName() {
        return name;
    }

    public double getServiceFeeRate() {
        return serviceFeeRate;
    }

    public double getCommittedAmount() {
        return committedAmount;
    }

    public long getLoanId() {
        return loanId;
    }

    public String getPaymentStatusText() {
        return paymentStatusText;
    }

    public long getTradeId() {
        return tradeId;
    }
}
