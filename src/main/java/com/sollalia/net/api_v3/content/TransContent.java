/*
 * Wraps a list of RedeemContent records with a totalRecords count; nothing ties the count to the
 * list size, so it can differ from results.size().
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import java.util.List;

import unnamed.ApiField;

public class TransContent extends Content {

	private static final long serialVersionUID = 1L;

	@ApiField
	private List<RedeemContent> results;

	@ApiField
	private int totalRecords;

	public List<RedeemContent> getResults() {
		return results;
	}

	public int getTotalRecords() {
		return totalRecords;
	}

}
