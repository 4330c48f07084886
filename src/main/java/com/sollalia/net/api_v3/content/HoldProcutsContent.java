/*
 * Holds a list of products a user holds. Each HoldProduct carries its ids, a principal plus
 * pending and issued amounts, expected, realized and cumulative profit, begin and modify times, a
 * product name and a holding count. The outer class only wraps the list and exposes it through
 * getList.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import java.util.List;

import unnamed.kt;

public class HoldProcutsContent extends Content {
    private static final long serialVersionUID = 1l;

    public static class HoldProduct extends Content {

        @kt
        private long id; //持有产品Id

        /**
         * actorId and productId are ints, while id is a long.
         */
        @kt
        private int actorId; //用户编号

        @kt
        private int productId; //产品编号

        /**
         * pendingPrincipal and issuedPrincipal are longs, so they hold whole amounts only, while
         * principal is a double and can hold fractions.
         */
        @kt
        private long pendingPrincipal; //等待排队金额

        @kt
        private long issuedPrincipal; //成功扣量金额

        @kt
        private double principal; //投资金额

        @kt
        private double profit; //预期收益

        @kt
        private double realizedProfit; //已赚收益

        @kt
        private double cumulativeProfit; //累计收益

        /**
         * beginTime and modifyTime are longs; this class does not set their unit.
         */
        @kt
        private long beginTime; //开始时间

        @kt
        private long modifyTime; //修改时间

        @kt
        private String productName;

        @kt
        private int holdingCount;

        public double getCumulativeProfit() {
            return cumulativeProfit;
        }

        public int getHoldingCount() {
            return holdingCount;
        }

        /**
         * No-argument constructor placed among the getters; it leaves every field at its default.
         */
        public HoldProduct() {
        }

        public int getActorId() {
            return actorId;
        }

        public long getBeginTime() {
            return beginTime;
        }

        public long getId() {
            return id;
        }

        public long getModifyTime() {
            return modifyTime;
        }

        public double getPrincipal() {
            return principal;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public double getProfit() {
            return profit;
        }

        public double getRealizedProfit() {
            return realizedProfit;
        }

        public long getPendingPrincipal() {
            return pendingPrincipal;
        }

        public long getIssuedPrincipal() {
            return issuedPrincipal;
        }
    }

    @kt
    private List<HoldProduct> list;

    public HoldProcutsContent() {
    }

    public List<HoldProduct> getList() {
        return list;
    }
}
