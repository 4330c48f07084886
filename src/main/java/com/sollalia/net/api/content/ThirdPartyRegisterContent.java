/*
 * Reads a third-party account's real name, nickname and user name from a JSON object through
 * JsonUtils.getString.
 */
package com.sollalia.net.api.content;

import com.sollalia.net.JSONDeserializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public class ThirdPartyRegisterContent implements JSONDeserializable {
    private static final long serialVersionUID = 1L;

    private String realName, nickName, userName;

    /**
     * deserialize is final, so subclasses such as ThirdPartyLoginContent share this exact key
     * mapping and cannot override it.
     */
    @Override
    public final void deserialize(JSONObject data) throws JSONException {
        realName = JsonUtils.getString(data, "realName");
        nickName = JsonUtils.getString(data, "nickName");
        userName = JsonUtils.getString(data, "userName");
    }

    public final String getRealName() {
        return this.realName;
    }

    public final String getNickName() {
        return this.nickName;
    }

    public final String getUserName() {
        return this.userName;
    }
}
