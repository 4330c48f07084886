/*
 * Holds one bank card record as six private strings: holder name, branch, masked account number,
 * bank name, province and city. The class has getters but no setters, so callers can read these
 * values and cannot change them.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class SavingBank extends Content {
	private static final long serialVersionUID = 1l;
	
	@kt
	private String holderName;
	
	@kt
	private String bankBranch;
	
	@kt
	private String bankMaskedNum;
	
	@kt
	private String bankName;
	
	@kt
	private String bankProvince;
	
	@kt
	private String bankCity;
	

	public String getHolderName() {
		return holderName;
	}

	public String getBankBranch() {
		return bankBranch;
	}

	public String getBankMaskedNum() {
		return bankMaskedNum;
	}

	public String getBankName() {
		return bankName;
	}

	public String getBankProvince() {
		return bankProvince;
	}

	public String getBankCity() {
		return bankCity;
	}
	

}
