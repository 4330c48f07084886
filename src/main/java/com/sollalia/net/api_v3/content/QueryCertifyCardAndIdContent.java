/*
 * Holds two ApiField strings, queryId and resultType, with read-only getters.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import unnamed.ApiField;

public class QueryCertifyCardAndIdContent extends Content {

	private static final long serialVersionUID = 1L;

	@ApiField
	private String queryId;

	@ApiField
	private String resultType;

	/**
	 * Returns the resultType field even though the getter name differs from it.
	 */
	public String getResult() {
		return resultType;
	}

	public String getQueryId() {
		return queryId;
	}
}
