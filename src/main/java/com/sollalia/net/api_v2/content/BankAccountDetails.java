/*
 * Wraps one BankAccountData object, and getData returns null until that field is assigned.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class BankAccountDetails extends Content {
    private static final long serialVersionUID = 1L;

    @kt // 字段需要反序列化
    private BankAccountData data;

    public BankAccountData getData() {
        return data;
    }
}
