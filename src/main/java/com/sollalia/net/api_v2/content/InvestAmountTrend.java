/*
 * Carries a series of amounts in data together with endMonth as text; nothing here ties the
 * array's length to any count of months.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class InvestAmountTrend extends Content {

    private static final long serialVersionUID = 1L;

    @kt // 字段需要反序列化
    private double[] data;

    @kt // 字段需要反序列化
    private String endMonth;

    /**
     * Returns the stored array itself, so edits by the caller change this object; null when never
     * set.
     */
    public double[] getData() {
        return data;
    }

    /**
     * The month is returned as the stored text, unparsed.
     */
    public String getEndMonth() {
        return endMonth;
    }
}
