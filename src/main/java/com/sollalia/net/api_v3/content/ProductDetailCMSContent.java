/*
 * Holds a product's descriptive content as a tree: plain strings at the top and five lists of
 * nested bean types, each bean extending Content like the outer class. Every field is private with
 * a getter and no setter, so the object is read-only once filled, and an absent list reads as
 * null, not empty. The three name-and-proportion beans have the same shape but are separate
 * classes, so one cannot stand in for another in a typed list.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import java.util.List;

import unnamed.kt;

/**
 * A product's descriptive page: texts, FAQ, and how its money is placed. Proportions are
 * percentages (25.0 means 25 %).
 */
public class ProductDetailCMSContent extends Content {

    /**
     * Each nested bean declares its own serialVersionUID too, because Java serialization looks the
     * value up per class and does not take it from the outer or parent class.
     */
    private static final long serialVersionUID = 1L;

    @kt
    private String description;

    @kt
    private String lockup;

    @kt
    private String profitDistribute;

    @kt
    private String charging;

    @kt
    private String manager;

    @kt
    private String custodian;

    @kt
    private String riskController;

    /**
     * Starts with the date as yyyy-MM-dd.
     */
    @kt
    private String modifyDate;

    /**
     * Null, not an empty list, when never filled, so callers must check before iterating.
     */
    @kt
    private List<FaqBean> faq;

    /**
     * Nothing here checks that the proportions in one list add up to 100.
     */
    @kt
    private List<UnderlyingAssetsBean> underlyingAssets;

    @kt
    private List<InvestmentStrategiesBean> investmentStrategies;

    @kt
    private List<RasingWaysBean> rasingWays;

    /**
     * Entries name their asset, underlying asset, strategy and raising way as free strings;
     * nothing here links them to the entries of the three proportion lists.
     */
    @kt
    private List<InvestmentDetailBean> investmentDetail;

    public String getDescription() {
        return description;
    }

    public String getLockup() {
        return lockup;
    }

    public String getProfitDistribute() {
        return profitDistribute;
    }

    public String getCharging() {
        return charging;
    }

    public String getManager() {
        return manager;
    }

    public String getCustodian() {
        return custodian;
    }

    public String getRiskController() {
        return riskController;
    }

    /**
     * Returns the whole string; a caller wanting only the date takes the first ten characters, the
     * length of the yyyy-MM-dd form.
     */
    public String getModifyDate() {
        return modifyDate;
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this object.
     */
    public List<FaqBean> getFaq() {
        return faq;
    }

    public List<UnderlyingAssetsBean> getUnderlyingAssets() {
        return underlyingAssets;
    }

    public List<InvestmentStrategiesBean> getInvestmentStrategies() {
        return investmentStrategies;
    }

    public List<RasingWaysBean> getRasingWays() {
        return rasingWays;
    }

    public List<InvestmentDetailBean> getInvestmentDetail() {
        return investmentDetail;
    }

    public static class FaqBean extends Content {
        private static final long serialVersionUID = 1L;

        @kt
        private String question;

        @kt
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }

    public static class UnderlyingAssetsBean extends Content {
        private static final long serialVersionUID = 1L;

        @kt
        private String name;

        @kt
        private double proportion;

        public String getName() {
            return name;
        }

        public double getProportion() {
            return proportion;
        }
    }

    public static class InvestmentStrategiesBean extends Content {
        private static final long serialVersionUID = 1L;

        @kt
        private String name;

        @kt
        private double proportion;

        public String getName() {
            return name;
        }

        public double getProportion() {
            return proportion;
        }
    }

    public static class RasingWaysBean extends Content {
        private static final long serialVersionUID = 1L;

        @kt
        private String name;

        @kt
        private double proportion;

        public String getName() {
            return name;
        }

        public double getProportion() {
            return proportion;
        }
    }

    public static class InvestmentDetailBean extends Content {
        private static final long serialVersionUID = 1L;

        @kt
        private String assetName;

        @kt
        private String underlyingAsset;

        @kt
        private String strategy;

        @kt
        private String rasingWay;

        @kt
        private double amount;

        public String getAssetName() {
            return assetName;
        }

        public String getUnderlyingAsset() {
            return underlyingAsset;
        }

        public String getStrategy() {
            return strategy;
        }

        public String getRasingWay() {
            return rasingWay;
        }

        public double getAmount() {
            return amount;
        }
    }
}
