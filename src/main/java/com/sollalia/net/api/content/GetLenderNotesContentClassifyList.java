/*
 * Holds one lender-note category: its name, an item count and a text color string. deserialize
 * fills these from keys of the same names through JsonUtils, and read-only getters expose them.
 */
package com.sollalia.net.api.content;

import com.sollalia.net.JSONDeserializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public final class GetLenderNotesContentClassifyList implements JSONDeserializable {

    private static final long serialVersionUID = 1L;

    public GetLenderNotesContentClassifyList() {
    }

    private String textColor;
    private int classifyCount;
    private String classifyName;

    @Override
    public final void deserialize(JSONObject data) throws JSONException {
        textColor = JsonUtils.getString(data, "textColor");
        // classifyCount is read through JsonUtils.getInt, so its value for a missing key depends
        // on that helper and not on org.json defaults.
        classifyCount = JsonUtils.getInt(data, "classifyCount");
        classifyName = JsonUtils.getString(data, "classifyName");
    }

    public final String getTextColor() {
        return textColor;
    }

    public final int getClassifyCount() {
        return classifyCount;
    }

    public final String getClassifyName() {
        return classifyName;
    }
}
