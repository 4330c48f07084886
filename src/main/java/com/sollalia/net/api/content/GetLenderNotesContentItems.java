/*
 * Holds one lender-note record, with amounts and rates as doubles, identifiers as long or int, and
 * dates and status as strings in the form received. It declares no parsing method of its own.
 * Every field carries @ApiField and has a final getter that returns it unchanged, so date strings
 * such as investmentDate and nextPaymentDate reach callers unformatted.
 */
package com.sollalia.net.api.content;

import com.sollalia.net.api_v2.content.Content;

import unnamed.ApiField;

public final class GetLenderNotesContentItems extends Content {
    private static final long serialVersionUID = 1L;

    @ApiField
    private boolean autoInvestOrder;
    @ApiField
    private double committedAmount;
    @ApiField
    private double fundedPercentage;
    @ApiField
    private double intRate;
    @ApiField
    private double interestEarned;
    @ApiField
    private double interestReceived;
    @ApiField
    private double investment;
    @ApiField
    private String investmentDate;
    @ApiField
    private String loanClass;
    /**
     * loanId, orderId and loanTimeRemaining are long, while tradeId and the counts are int.
     * Changing a field's type here also changes its getter's return type for every caller.
     */
    @ApiField
    private long loanId;
    @ApiField
    private int loanLength;
    @ApiField
    private String loanStatus;
    @ApiField
    private long loanTimeRemaining;
    @ApiField
    private String name;
    @ApiField
    private double nextPayment;
    @ApiField
    private String nextPaymentDate;
    @ApiField
    private long orderId;
    @ApiField
    private String paymentStatusText;
    @ApiField
    private int remainingPaymentsCount;
    @ApiField
    private int tradeCount;
    @ApiField
    private int tradeId;

    /**
     * Getters do no conversion and appear in a different order from the fields. getIntRate, for
     * example, returns the intRate field declared after fundedPercentage.
     */
    public final boolean isAutoInvestOrder() {
        return this.autoInvestOrder;
    }

    public final double getCommittedAmount() {
        return this.committedAmount;
    }

    public final double getFundedPercentage() {
        return this.fundedPercentage;
    }

    public final double getInterestEarned() {
        return this.interestEarned;
    }

    public final double getInterestReceived() {
        return this.interestReceived;
    }

    public final double getIntRate() {
        return this.intRate;
    }

    public final double getInvestment() {
        return this.investment;
    }

    public final String getInvestmentDate() {
        return this.investmentDate;
    }

    public final long getLoanId() {
        return this.loanId;
    }

    public final String getLoanStatus() {
        return this.loanStatus;
    }

    public final long getLoanTimeRemaining() {
        return this.loanTimeRemaining;
    }

    public final String getName() {
        return this.name;
    }

    public final long getOrderId() {
        return this.orderId;
    }

    public final String getPaymentStatusText() {
        return this.paymentStatusText;
    }

    public final int getRemainingPaymentsCount() {
        return this.remainingPaymentsCount;
    }

    public final int getTradeCount() {
        return this.tradeCount;
    }

    public final int getTradeId() {
        return this.tradeId;
    }

    public final int getLoanLength() {
        return this.loanLength;
    }

    public final String getLoanClass() {
        return this.loanClass;
    }

    public final String getNextPaymentDate() {
        return this.nextPaymentDate;
    }

    public final double getNextPayment() {
        return this.nextPayment;
    }
}
