/*
 * Holds one bank card's details from a reply: branch and bank names, the card number in two stored
 * forms, state and city. The fields are private with getters only and no code here assigns them,
 * so each getter returns null until the field is filled from outside this class.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class BankAccountData extends Content {
    private static final long serialVersionUID = 1L;

    @kt // 字段需要反序列化
    private String cardBranchNm;

    @kt // 字段需要反序列化
    private String cardBankNm;

    /**
     * cardNum and unMaskCardNum are stored separately; nothing here derives or masks one from the
     * other, so choose which one reaches the screen.
     */
    @kt // 字段需要反序列化
    private String cardNum;

    @kt // 字段需要反序列化
    private String state;

    @kt // 字段需要反序列化
    private String unMaskCardNum;

    @kt // 字段需要反序列化
    private String city;

    public String getCardBranchNm() {
        return cardBranchNm;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getUnMaskCardNum() {
        return unMaskCardNum;
    }

    public String getCardBankNm() {
        return cardBankNm;
    }
}
