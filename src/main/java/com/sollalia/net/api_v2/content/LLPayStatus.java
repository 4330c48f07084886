/*
 * Wraps one LLPayStatusData and offers two status string constants. Compare against them with
 * equals, because a parsed string need not be the same object as the literal.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class LLPayStatus extends Content {
    private static final long serialVersionUID = 1L;

    public static final String EXECUTED = "EXECUTED";

    /**
     * 处理请求中
     */
    public static final String PENDING = "PENDING";

    @kt // 字段需要反序列化
    private LLPayStatusData data;

    public LLPayStatusData getData() {
        return data;
    }
}
