/*
 * Pairs an int record count with an array of Loan items. The count is a separate field, so nothing
 * here ties it to loanItems.length.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class InvestLoans extends Content {

    private static final long serialVersionUID = 1L;

    @kt // 字段需要反序列化
    private int totalRecords;

    @kt // 字段需要反序列化
    private Loan[] loanItems;

    public int getTotalRecords() {
        return totalRecords;
    }

    public Loan[] getLoanItems() {
        return loanItems;
    }
}
