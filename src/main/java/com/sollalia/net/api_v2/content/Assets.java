/*
 * Holds an account's money totals as six double fields read through getters; balance is the only
 * one a caller can also overwrite, through setBalance.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class Assets extends Content {

    private static final long serialVersionUID = 1L;

    @kt // 字段需要反序列化
    private double balance;

    @kt // 字段需要反序列化
    private double pending;

    @kt // 字段需要反序列化
    private double cumulativeProfit;

    @kt // 字段需要反序列化
    private double totalAssets;

    @kt // 字段需要反序列化
    private double totalPrincipal;

    @kt // 字段需要反序列化
    private double totalProfit;

    /**
     * An unset double field starts at 0.0, so each getter here reads 0.0 until a value is
     * assigned.
     */
    public double getBalance() {
        return balance;
    }

    /**
     * Changes only balance; the other five totals keep their values.
     */
    public void setBalance(final double balance) {
        this.balance = balance;
    }

    public double getCumulativeProfit() {
        return cumulativeProfit;
    }

    public double getPending() {
        return pending;
    }

    public double getTotalAssets() {
        return totalAssets;
    }

    public double getTotalPrincipal() {
        return totalPrincipal;
    }

    public double getTotalProfit() {
        return totalProfit;
    }
}
