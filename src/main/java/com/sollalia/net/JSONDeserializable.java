/*
 * Contract for serializable objects that fill themselves from a JSON object.
 */
package com.sollalia.net;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public interface JSONDeserializable extends Serializable {
    void deserialize(JSONObject json) throws JSONException;
}
