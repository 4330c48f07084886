/*
 * Pairs a long record count with a list of PlanTrades$UserPlanTrade entries. getUserPlanTrades
 * returns the list itself, and the count is not taken from its size.
 */
package com.sollalia.net.api_v2.content;

import java.util.List;

import unnamed.kt;

public class PlanTrades extends Content {

    private static final long serialVersionUID = 1L;

    @kt // 字段需要反序列化
    private long totalRecords;

    @kt // 字段需要反序列化
    private List<PlanTrades$UserPlanTrade> userPlanTrades;

    public List<PlanTrades$UserPlanTrade> getUserPlanTrades() {
        return userPlanTrades;
    }

    public long getTotalRecords() {
        return totalRecords;
    }
}
