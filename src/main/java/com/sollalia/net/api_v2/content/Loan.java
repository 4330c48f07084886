/*
 * Holds one loan for display: ids, name, status code and status text, rate, amounts, maturity,
 * class and payment counts. It only stores and returns values, and no getter computes, converts or
 * checks anything. loanStatus is a plain string, which LoanStatus.toLoanStatus can turn into a
 * constant, giving NOVALUE for an unknown name.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class Loan extends Content {

    private static final long serialVersionUID = 1L;

    @kt // 字段需要反序列化
    private long loanId;

    @kt // 字段需要反序列化
    private String loanName;

    /**
     * loanStatus and loanStatusText are separate fields; nothing here keeps the text in step with
     * the status.
     */
    @kt // 字段需要反序列化
    private String loanStatus;

    /**
     * The rate and amounts are returned as raw doubles, with no rounding or formatting applied
     * here.
     */
    @kt // 字段需要反序列化
    private double intRate;

    @kt // 字段需要反序列化
    private double loanAmount;

    /**
     * No bound between committedAmount and loanAmount is enforced here.
     */
    @kt // 字段需要反序列化
    private double committedAmount;

    @kt // 字段需要反序列化
    private String loanMaturity;

    @kt // 字段需要反序列化
    private String loanClass;

    /**
     * The counts read 0 when never set; loanLength and remainingPymntCount are separate values and
     * are not compared here.
     */
    @kt // 字段需要反序列化
    private int remainingPymntCount;

    /**
     * orderId and loanId are distinct ids; either stays 0 when never set.
     */
    @kt // 字段需要反序列化
    private long orderId;

    @kt // 字段需要反序列化
    private int loanLength;

    @kt // 字段需要反序列化
    private String loanStatusText;

    public long getLoanId() {
        return loanId;
    }

    public String getLoanName() {
        return loanName;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public double getIntRate() {
        return intRate;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public double getCommittedAmount() {
        return committedAmount;
    }

    public String getLoanMaturity() {
        return loanMaturity;
    }

    public String getLoanClass() {
        return loanClass;
    }

    public int getRemainingPymntCount() {
        return remainingPymntCount;
    }

    public long getOrderId() {
        return orderId;
    }

    public int getLoanLength() {
        return loanLength;
    }

    public String getLoanStatusText() {
        return loanStatusText;
    }
}
