/*
 * Holds three ApiField strings, bankTp, bankName and cardTp, behind read-only getters; each reads
 * as null until something assigns it.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import unnamed.ApiField;

public class QueryCardBinContent extends Content {

	private static final long serialVersionUID = 1L;

	@ApiField
	private String bankTp;

	@ApiField
	private String bankName;

	@ApiField
	private String cardTp;

	public String getBankTp() {
		return bankTp;
	}

	public String getBankName() {
		return bankName;
	}

	public String getCardTp() {
		return cardTp;
	}

}
