/*
 * Holds a list of held product positions. Each HoldListProduct gives ids, the invested, principal
 * and redeeming amounts, expected and realized profit, a redemption fee rate and redeemable flag,
 * several long date values and a status string. The outer type only wraps the list, which
 * getResults exposes.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import java.util.List;

import unnamed.kt;

public class HoldProductListContent extends Content {
    private static final long serialVersionUID = 1l;

    public static class HoldListProduct extends Content {

        @kt
        private long id;

        @kt
        private int actorId;

        @kt
        private long productId;

        @kt
        private String productName;

        @kt
        private double investedAmount;

        @kt
        private double totalRedeemingAmt;

        @kt
        private double principal;

        @kt
        private double profit;

        /**
         * realizedProfit and redeemFeeRate are floats while the other amounts are doubles, so they
         * carry less precision; for example, 0.1f widened to a double reads about 0.10000000149.
         */
        @kt
        private float realizedProfit;

        @kt
        private float redeemFeeRate;

        /**
         * Only a flag; this class does not block or check a redemption when it is false.
         */
        @kt
        private boolean redeemable;

        /**
         * These date values are longs; no unit or time zone is set here.
         */
        @kt
        private long paymentDate;
        @kt
        private long settleDate;
        @kt
        private long settlementStartDate;
        @kt
        private long beginTime;
        @kt
        private long modifyTime;
        /**
         * A free-form status string; this class does not list its values.
         */
        @kt
        private String status;

        public int getActorId() {
            return actorId;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getId() {
            return id;
        }

        public double getInvestedAmount() {
            return investedAmount;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public long getPaymentDate() {
            return paymentDate;
        }

        public double getPrincipal() {
            return principal;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public double getProfit() {
            return profit;
        }

        public float getRealizedProfit() {
            return realizedProfit;
        }

        public float getRedeemFeeRate() {
            return redeemFeeRate;
        }

        public boolean isRedeemable() {
            return redeemable;
        }

        public long getSettleDate() {
            return settleDate;
        }

        public long getSettlementStartDate() {
            return settlementStartDate;
        }

        public String getStatus() {
            return status;
        }

        public double getTotalRedeemingAmt() {
            return totalRedeemingAmt;
        }
    }

    /**
     * Reads null if it is never assigned.
     */
    @kt
    private List<HoldListProduct> results;

    public List<HoldListProduct> getResults() {
        return results;
    }
}
