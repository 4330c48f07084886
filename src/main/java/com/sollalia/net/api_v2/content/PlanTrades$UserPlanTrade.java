/*
 * Holds one trade entry as fields readable only through getters: trade, loan and order ids as
 * longs; note amount, outstanding principal, sell amount and sale price as doubles; loan status
 * and buy date as strings; and a partial-transfer flag. Instances are the elements of the list in
 * PlanTrades, and each one is itself a Content, so an unset number reads 0, an unset string reads
 * null and the flag reads false.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class PlanTrades$UserPlanTrade extends Content {

    private static final long serialVersionUID = 1L;

    @kt // 字段需要反序列化
    private long tradeId;

    @kt // 字段需要反序列化
    private long loanId;

    @kt // 字段需要反序列化
    private String name;

    @kt // 字段需要反序列化
    private double noteAmount;

    @kt // 字段需要反序列化
    private double outstandingPrincipal;

    @kt // 字段需要反序列化
    private double sellAmount;

    @kt // 字段需要反序列化
    private double salePrice;

    @kt // 字段需要反序列化
    private String loanStatus;

    /**
     * The buy date stays a String, so no parsing or format check is done here.
     */
    @kt // 字段需要反序列化
    private String noteBuyDate;

    @kt // 字段需要反序列化
    private long orderId;

    @kt // 字段需要反序列化
    private boolean partialTransfer;

    public String getNoteBuyDate() {
        return noteBuyDate;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public long getOrderId() {
        return orderId;
    }

    public double getSellAmount() {
        return sellAmount;
    }

    public String getName() {
        return name;
    }

    public String getLoanStatus() {
        return loanStatus;
    }

    public double getOutstandingPrincipal() {
        return outstandingPrincipal;
    }

    public double getNoteAmount() {
        return noteAmount;
    }

    public long getLoanId() {
        return loanId;
    }

    public boolean isPartialTransfer() {
        return partialTransfer;
    }

    public long getTradeId() {
        return tradeId;
    }
}
