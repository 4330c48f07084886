/*
 * Holds a bound bank card's bank name, masked card number and holder name, each read by key
 * through JsonUtils.getString.
 */
package com.sollalia.net.api.content;

import com.sollalia.net.JSONDeserializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class GetBankInfoRequestContent implements JSONDeserializable {

    private static final long serialVersionUID = 1L;

    private String bankName;
    private String cardId;
    private String holderName;

    @Override
    public void deserialize(JSONObject data) throws JSONException {
        bankName = JsonUtils.getString(data, "bankName");
        // cardId is filled from the key bankMaskedNum, not from a key named cardId, so renaming
        // either side must keep this mapping.
        cardId = JsonUtils.getString(data, "bankMaskedNum");
        holderName = JsonUtils.getString(data, "holderName");
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardId() {
        return cardId;
    }

    public String getHolderName() {
        return holderName;
    }
}
