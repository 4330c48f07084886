/*
 * Holds lender portfolio totals whose field names match the upper-case JSON keys one to one.
 * deserialize reads all twenty keys in one pass, counts and three whole-number amounts through
 * JsonUtils.getInt and the rest through JsonUtils.getDouble. Each getter returns its field as
 * stored.
 */
package com.sollalia.net.api.content;

import com.sollalia.net.JSONDeserializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public final class GetLenderNotesContentSummaryData implements JSONDeserializable {

    private static final long serialVersionUID = 1L;

    public GetLenderNotesContentSummaryData() {
    }

    /**
     * Fields keep the keys' upper-case form and getter names repeat it, as in getCNT_LATE.
     * Renaming a field does not change the key that is read, because each key is a literal string
     * in deserialize.
     */
    private int CNT_LATE;
    private double PAYMENTS_RECEIVED;
    /**
     * TRADE_ASKING_PRICE, LOAN_AMOUNT and LOAN_APP_AMNT are ints read with getInt, while the other
     * amounts are doubles. Changing one of them means changing both its field type and its
     * JsonUtils call.
     */
    private int TRADE_ASKING_PRICE;
    private double SL_FEES_RECEIVED;
    private int CNT_GRACE;
    private double SL_FEE_ACCRUAL;
    private double LATE_FEES_RECEIVED;
    private double OUTSTANDING_PRINCIPAL;
    private double PRORATED_INT_ACCRUAL;
    private double INTEREST_EARNED;
    private int CNT_CURRENT;
    private double INTEREST_RECEIVED;
    private int LOAN_AMOUNT;
    private double DUE_AMNT;
    private double COMMITTED_AMOUNT;
    private int LOAN_APP_AMNT;
    private double MTL_PYMNT;
    private double PRINCIPAL_RECEIVED;
    private int LOANS_COUNT;
    private int CNT_DEFAULT;

    @Override
    public final void deserialize(JSONObject data) throws JSONException {
        // The lines follow field declaration order and do not depend on one another, so a key can
        // be added or removed on its own.
        CNT_LATE = JsonUtils.getInt(data, "CNT_LATE");
        PAYMENTS_RECEIVED = JsonUtils.getDouble(data, "PAYMENTS_RECEIVED");
        TRADE_ASKING_PRICE = JsonUtils.getInt(data, "TRADE_ASKING_PRICE");
        SL_FEES_RECEIVED = JsonUtils.getDouble(data, "SL_FEES_RECEIVED");
        CNT_GRACE = JsonUtils.getInt(data, "CNT_GRACE");
        SL_FEE_ACCRUAL = JsonUtils.getDouble(data, "SL_FEE_ACCRUAL");
        LATE_FEES_RECEIVED = JsonUtils.getDouble(data, "LATE_FEES_RECEIVED");
        OUTSTANDING_PRINCIPAL = JsonUtils.getDouble(data, "OUTSTANDING_PRINCIPAL");
        PRORATED_INT_ACCRUAL = JsonUtils.getDouble(data, "PRORATED_INT_ACCRUAL");
        INTEREST_EARNED = JsonUtils.getDouble(data, "INTEREST_EARNED");
        CNT_CURRENT = JsonUtils.getInt(data, "CNT_CURRENT");
        INTEREST_RECEIVED = JsonUtils.getDouble(data, "INTEREST_RECEIVED");
        LOAN_AMOUNT = JsonUtils.getInt(data, "LOAN_AMOUNT");
        DUE_AMNT = JsonUtils.getDouble(data, "DUE_AMNT");
        COMMITTED_AMOUNT = JsonUtils.getDouble(data, "COMMITTED_AMOUNT");
        LOAN_APP_AMNT = JsonUtils.getInt(data, "LOAN_APP_AMNT");
        MTL_PYMNT = JsonUtils.getDouble(data, "MTL_PYMNT");
        PRINCIPAL_RECEIVED = JsonUtils.getDouble(data, "PRINCIPAL_RECEIVED");
        LOANS_COUNT = JsonUtils.getInt(data, "LOANS_COUNT");
        CNT_DEFAULT = JsonUtils.getInt(data, "CNT_DEFAULT");
    }

    /**
     * Getters return the values from the last deserialize call. Before the first call, every int
     * and double is 0.
     */
    public final int getCNT_LATE() {
        return this.CNT_LATE;
    }

    public final double getPAYMENTS_RECEIVED() {
        return this.PAYMENTS_RECEIVED;
    }

    public final int getTRADE_ASKING_PRICE() {
        return this.TRADE_ASKING_PRICE;
    }

    public final double getSL_FEES_RECEIVED() {
        return this.SL_FEES_RECEIVED;
    }

    public final int getCNT_GRACE() {
        return this.CNT_GRACE;
    }

    public final double getSL_FEE_ACCRUAL() {
        return this.SL_FEE_ACCRUAL;
    }

    public final double getLATE_FEES_RECEIVED() {
        return this.LATE_FEES_RECEIVED;
    }

    public final double getOUTSTANDING_PRINCIPAL() {
        return this.OUTSTANDING_PRINCIPAL;
    }

    public final double getPRORATED_INT_ACCRUAL() {
        return this.PRORATED_INT_ACCRUAL;
    }

    public final double getINTEREST_EARNED() {
        return this.INTEREST_EARNED;
    }

    public final int getCNT_CURRENT() {
        return this.CNT_CURRENT;
    }

    public final double getINTEREST_RECEIVED() {
        return this.INTEREST_RECEIVED;
    }

    public final int getLOAN_AMOUNT() {
        return this.LOAN_AMOUNT;
    }

    public final double getDUE_AMNT() {
        return this.DUE_AMNT;
    }

    public final double getCOMMITTED_AMOUNT() {
        return this.COMMITTED_AMOUNT;
    }

    public final int getLOAN_APP_AMNT() {
        return this.LOAN_APP_AMNT;
    }

    public final double getMTL_PYMNT() {
        return this.MTL_PYMNT;
    }

    public final double getPRINCIPAL_RECEIVED() {
        return this.PRINCIPAL_RECEIVED;
    }

    public final int getLOANS_COUNT() {
        return this.LOANS_COUNT;
    }

    public final int getCNT_DEFAULT() {
        return this.CNT_DEFAULT;
    }
}
