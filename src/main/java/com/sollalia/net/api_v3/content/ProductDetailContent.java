/*
 * Describes one investment product: ids, name, expected profit text, cumulative totals, purchase
 * limits, lock period, apply and sale rules and rates, fee rates and settlement times. The fields
 * mix primitives, Number and String, so an unset value reads differently by type: primitives read
 * 0 and the others read null.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import unnamed.kt;

public class ProductDetailContent extends Content {

    private static final long serialVersionUID = 1l;

    @kt
    private int id; //系统使用 产品id

    @kt
    private String name; //产品名称


    @kt
    private String no; //系统使用	产品no

    @kt
    private String exptectProfit; //产品收益率说明

    @kt
    private long cumulativeAmount; //产品累计支持金额

    @kt
    private int cumulativeCount; //产品累计购买次数

    /**
     * Number lets the value be any boxed numeric type, so callers must null-check it and convert
     * it, for example with doubleValue().
     */
    @kt
    private Number cumulativeProfit; //产品累计收益率

    /**
     * An int, so the minimum purchase amount holds whole units only; increaseAmount, the step
     * above it, is a Number and may hold a fraction.
     */
    @kt
    private int limitAmount; //产品起购金额

    @kt
    private Number increaseAmount; //投资递增金额

    @kt
    private long availableAmount; //剩余可投资金额

    @kt
    private Number profit; //预期收益

    @kt
    private Number profitPercent; //预计收益日率

    @kt
    private int lockDay; //锁定期天数

    @kt
    private String applyRule; //申购规则

    @kt
    private String saleRule; //赎回规则

    /**
     * applyRate and saleRate are text, while exitFeeRate, mgmtFeeRate and joinFeeRate are numbers;
     * saleRate and exitFeeRate carry the same redemption fee rate note.
     */
    @kt
    private String applyRate; //申购费率

    @kt
    private String saleRate; //赎回费率

    @kt
    private String riskLevel; //风险等级

    @kt
    private String showProfitTime; //收益时间

    @kt
    private double exitFeeRate; //赎回费率

    @kt
    private double mgmtFeeRate; //管理费率

    /**
     * An int, so it cannot hold a fractional rate such as 0.5.
     */
    @kt
    private int joinFeeRate; //认购费率

    /**
     * A double, while cumulativeProfit, which has the same note, is a Number.
     */
    @kt
    private double totalProfitRate; //产品累计收益率

    @kt
    private int redeemFeeExemptionDays; //赎回费用减免天数

    /**
     * The settlement times are strings, and this class fixes no format for them.
     */
    @kt
    private String firstSettlementTime;

    @kt
    private String lastSettlementTime;

    @kt
    private String lastSettlementCompletedDate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public String getExptectProfit() {
        return exptectProfit;
    }

    public long getCumulativeAmount() {
        return cumulativeAmount;
    }

    public int getCumulativeCount() {
        return cumulativeCount;
    }

    public Number getCumulativeProfit() {
        return cumulativeProfit;
    }

    public int getLimitAmount() {
        return limitAmount;
    }

    public Number getIncreaseAmount() {
        return increaseAmount;
    }

    public long getAvailableAmount() {
        return availableAmount;
    }

    public Number getProfit() {
        return profit;
    }

    public Number getProfitPercent() {
        return profitPercent;
    }

    public int getLockDay() {
        return lockDay;
    }

    public String getApplyRule() {
        return applyRule;
    }

    public String getSaleRule() {
        return saleRule;
    }

    public String getApplyRate() {
        return applyRate;
    }

    public String getSaleRate() {
        return saleRate;
    }

    public String getRiskLevel() {
        return riskLevel;
    }

    public String getShowProfitTime() {
        return showProfitTime;
    }

    public double getExitFeeRate() {
        return exitFeeRate;
    }

    public double getMgmtFeeRate() {
        return mgmtFeeRate;
    }

    public int getJoinFeeRate() {
        return joinFeeRate;
    }

    public double getTotalProfitRate() {
        return totalProfitRate;
    }

    public int getRedeemFeeExemptionDays() {
        return redeemFeeExemptionDays;
    }

    public String getFirstSettlementTime() {
        return firstSettlementTime;
    }

    public String getLastSettlementTime() {
        return lastSettlementTime;
    }

    public String getLastSettlementCompletedDate() {
        return lastSettlementCompletedDate;
    }

}
