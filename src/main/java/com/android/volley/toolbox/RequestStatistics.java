/*
 * Tallies requests per path: append adds one to the path's count and adds the given amount to its
 * running total, and a path's first append starts both. The two maps are updated one after the
 * other, so a reader between the two puts can see the new count before the new amount.
 */
package com.android.volley.toolbox;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-path counters keyed by path. Both getters return the live concurrent maps, so callers see
 * later appends and any change they make lands in this object.
 */
public class RequestStatistics implements Serializable {
    private Map<String, Long> requestCountMap = new ConcurrentHashMap();
    private Map<String, Long> requestAmountMap = new ConcurrentHashMap();

    public void append(String path, long amount) {
        // ConcurrentHashMap rejects null keys, so a null path throws NullPointerException here,
        // before either map changes.
        Long count = this.requestCountMap.get(path);
        Map<String, Long> countMap = this.requestCountMap;
        if (count == null) {
            // On a path's first append the count is 1 and the total equals amount; for example,
            // append("a", 5) twice gives count 2 and total 10.
            count = Long.valueOf(1);
        } else {
            count = Long.valueOf(count.longValue() + 1);
        }
        countMap.put(path, count);
        Long total = this.requestAmountMap.get(path);
        Map<String, Long> amountMap = this.requestAmountMap;
        if (total == null) {
            total = Long.valueOf(amount);
        } else {
            total = Long.valueOf(total.longValue() + amount);
        }
        amountMap.put(path, total);
    }

    public Map<String, Long> getRequestCountMap() {
        return this.requestCountMap;
    }

    public Map<String, Long> getRequestAmountMap() {
        return this.requestAmountMap;
    }
}
