/*
 * Lists the banks offered for fast payment. Each Banks entry gives a bank name, per-transaction,
 * daily and monthly limits, a type code and a recommend flag.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import java.util.List;

import unnamed.kt;

public class FastPayBanksListContent extends Content {

    private static final long serialVersionUID = 1l;

    @kt
    private List<Banks> banks;

    public List<Banks> getBanks() {
        return banks;
    }

    public static class Banks extends Content {
        private static final long serialVersionUID = 1l;

        @kt
        private String bankName;

        /**
         * The three limits are strings, not numbers, so callers must parse them before comparing
         * them with an amount.
         */
        @kt
        private String maxTransactionAmount;

        @kt
        private String maxDailyAmount;

        @kt
        private String maxMonthlyAmount;

        @kt
        private String bankTp;

        @kt
        private boolean recommend;

        /**
         * No-argument constructor; the string fields start as null and recommend starts as false.
         */
        public Banks() {
        }

        public String getBankName() {
            return bankName;
        }

        public String getMaxTransactionAmount() {
            return maxTransactionAmount;
        }

        public String getMaxDailyAmount() {
            return maxDailyAmount;
        }

        public String getMaxMonthlyAmount() {
            return maxMonthlyAmount;
        }

        public String getBankTp() {
            return bankTp;
        }

        /**
         * Boolean read through a get prefix rather than is.
         */
        public boolean getRecommend() {
            return recommend;
        }
    }
}
