/*
 * Holds one reply to an ApiRequest: parse fills it from a body, setError fills it from a failure,
 * and getResultCode, isSuccess and the message getters read the outcome. Subclasses turn the
 * "content" object into T by overriding parseContent, or parseResponse when they need the whole
 * reply. Several fields are duplicate names for one value and are always assigned together.
 */
package com.sollalia.net.api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.sollalia.net.JSONDeserializable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import unnamed.ApiRequest;

/**
 * One server reply. The body is {"result": "success" | "error" | "login", "message": text,
 * "content": any JSON}; a transport failure arrives through setError instead.
 */
public class APIResponse<T extends JSONDeserializable> {

    public enum ResultCode {
        Success, Error, Login, TokenIsExpired, NoConnection, Timeout
    }

    public final ApiRequest<T> request;
    /**
     * The parsed content; data is the same value under the name some callers use.
     */
    public T content;
    public T data;
    /**
     * The raw body, and its "content" when that is a JSON object.
     */
    public String body;
    public JSONObject jsonObject;
    /**
     * The failure; exception is the same value under the name some callers use.
     */
    public Exception error;
    public Exception exception;
    public boolean handled;
    public int statusCode;
    public boolean fromCache;
    /**
     * fromCache under the names the list callbacks use; parse copies it.
     */
    public boolean extra;
    public boolean extras;
    public boolean hasMore;
    public boolean isLast;
    /**
     * Starts at Error, so a response that was neither parsed nor given an error never counts as
     * success.
     */
    private ResultCode resultCode = ResultCode.Error;
    private String message;

    public APIResponse(ApiRequest<T> request) {
        this.request = request;
    }

    @SuppressWarnings("unchecked")
    public final void parse(String body) throws JSONException {
        this.body = body;
        // Copies fromCache as it is at this moment, so fromCache must be set before parse for
        // these fields to reflect it.
        extra = extras = hasMore = isLast = fromCache;
        // A body that is not a JSON object throws JSONException here; body and the copied flags
        // are already set, and the other fields keep their previous values.
        JSONObject root = new JSONObject(body);
        // optString gives "" for a missing result, which maps to Error.
        resultCode = toResultCode(root.optString("result"));
        // isNull is true both for a missing key and for JSON null; any other value is turned to
        // text, for example 5 becomes "5".
        message = root.isNull("message") ? null : root.optString("message");
        // Null when content is missing or is not an object, for example a bare number or an array.
        jsonObject = root.optJSONObject("content");
        // The cast is unchecked, so a parseResponse override that returns something other than a T
        // fails only where the value is later used as a T.
        content = data = (T) parseResponse(root);
    }

    /**
     * Makes the content from the whole reply; by default parseContent of its "content" object.
     */
    protected Object parseResponse(JSONObject response) throws JSONException {
        JSONObject json = response.optJSONObject("content");
        // With no content object, parseContent is never called; with one, the default parseContent
        // still returns null.
        return json == null ? null : parseContent(json);
    }

    protected T parseContent(JSONObject json) throws JSONException {
        return null;
    }

    public final void setError(Exception e) {
        error = exception = e;
        // The first matching check wins, in the order Timeout, NoConnection, Login, Error.
        if (e instanceof TimeoutError) {
            resultCode = ResultCode.Timeout;
        } else if (e instanceof NetworkError) {
            resultCode = ResultCode.NoConnection;
        } else if (e instanceof AuthFailureError) {
            resultCode = ResultCode.Login;
        } else {
            resultCode = ResultCode.Error;
        }
        // An error status may still carry a reply whose message is worth showing.
        if (e instanceof VolleyError && ((VolleyError) e).networkResponse != null) {
            try {
                // The error body's bytes are read as UTF-8 JSON; if that fails for any reason,
                // message is left as it was.
                JSONObject root = new JSONObject(new String(((VolleyError) e).networkResponse.data, StandardCharsets.UTF_8));
                message = root.isNull("message") ? null : root.optString("message");
            } catch (Exception notJson) {
            }
        }
    }

    public ResultCode getResultCode() {
        return resultCode;
    }

    public boolean isSuccess() {
        // Both conditions are needed: a parsed "success" followed by setError no longer counts as
        // success.
        return error == null && resultCode == ResultCode.Success;
    }

    public final boolean shouldShowError() {
        return !isSuccess();
    }

    public final String getMessage() {
        return message;
    }

    /**
     * Returns the same value as getMessage.
     */
    public final String getErrorMessage() {
        return message;
    }

    private static ResultCode toResultCode(String result) {
        // The match ignores case, so "SUCCESS" also maps to Success; any other text, including
        // "error", maps to Error.
        if ("success".equalsIgnoreCase(result)) {
            return ResultCode.Success;
        }
        if ("login".equalsIgnoreCase(result)) {
            return ResultCode.Login;
        }
        return ResultCode.Error;
    }
}
