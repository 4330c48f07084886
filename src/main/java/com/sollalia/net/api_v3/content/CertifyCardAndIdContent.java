/*
 * Holds the outcome of a card and identity check: a result type string and a query id.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import unnamed.kt;

public class CertifyCardAndIdContent extends Content {

    private static final long serialVersionUID = 1l;

    @kt
    private String resultType;

    @kt
    private String queryId;

    /**
     * Returns resultType under the shorter name getResult.
     */
    public String getResult() {
        return resultType;
    }

    public String getQueryId() {
        return queryId;
    }
}
