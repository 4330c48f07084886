/*
 * Holds transaction history as a total record count and a list of TransactionsItem entries. Each
 * entry records an amount, the balance after it, its type, the product and the invest or sell
 * order it belongs to, and an outflow flag that gives its direction. The list is exposed through
 * getTransactions, although the field is named results.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import java.util.List;

import unnamed.kt;

public class HistoryTransactionsContent extends Content {
    private static final long serialVersionUID = 1l;

    public static class TransactionsItem extends Content {
        private static final long serialVersionUID = 1l;

        @kt
        private long transId; //交易记录ID

        @kt
        private double amount; //交易金额

        @kt
        private double balance; //交易后余额

        /**
         * The completion moment is stored twice, as this string and as the long completionTime,
         * and callers choose which form to read.
         */
        @kt
        private String completionDate; //交易完成时间

        @kt
        private String transType; //交易类型

        @kt
        private long productId; //产品ID

        @kt
        private String productName; //产品名称

        @kt
        private long investOrderId; //投资单号

        @kt
        private long sellOrderId; //赎回单号

        /**
         * Per its note, true means the money moved out and false means it came in.
         */
        @kt
        private boolean outflow; //true转出 false转进

        @kt
        private long completionTime;

        public TransactionsItem() {
        }

        public long getTransId() {
            return transId;
        }

        public double getAmount() {
            return amount;
        }

        public double getBalance() {
            return balance;
        }

        public long getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public long getInvestOrderId() {
            return investOrderId;
        }

        public long getSellOrderId() {
            return sellOrderId;
        }

        public boolean isOutflow() {
            return outflow;
        }

        public String getCompletionDate() {
            return completionDate;
        }

        public String getTransType() {
            return transType;
        }

        public long getCompletionTime() {
            return completionTime;
        }
    }


    /**
     * A long here, while the other page types in this document use int for totalRecords.
     */
    @kt
    private long totalRecords; //记录总数

    @kt
    private List<TransactionsItem> results; //交易历史

    public HistoryTransactionsContent() {
    }

    public long getTotalRecords() {
        return totalRecords;
    }

    /**
     * Returns the results field, which reads null if it is never assigned.
     */
    public List<TransactionsItem> getTransactions() {
        return results;
    }
}
