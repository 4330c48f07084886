/*
 * Pairs a long record count with a List of Plan. The count is stored apart from the list, so
 * nothing makes it equal plans.size().
 */
package com.sollalia.net.api_v2.content;

import java.util.List;

import unnamed.kt;

public class Plans extends Content {
    private static final long serialVersionUID = 1L;

    @kt // 字段需要反序列化
    private long totalRecords;

    @kt // 字段需要反序列化
    private List<Plan> plans;

    public List<Plan> getPlans() {
        return plans;
    }

    public long getTotalRecords() {
        return totalRecords;
    }
}
