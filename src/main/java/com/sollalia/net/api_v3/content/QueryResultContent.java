/*
 * Holds a result record with a type string, two double amounts, and strings for the transaction
 * id, time, bank name and message, all read through getters only.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import unnamed.ApiField;

public class QueryResultContent extends Content {

	private static final long serialVersionUID = 1L;

	/**
	 * Plain string constants for callers to compare against getResultType() with equals; the class
	 * never checks resultType against them, so any other value passes through as stored.
	 */
	public static final String SUCCESS = "SUCCESS";
	public static final String FAIL = "FAIL";
	public static final String PROCESSING = "PROCESSING";
	public static final String UNKNOWN = "UNKNOWN";

	@ApiField
	private String resultType;

	@ApiField
	private double actorBalance;

	@ApiField
	private double amount;

	@ApiField
	private String transId;

	@ApiField
	private String transTime;

	@ApiField
	private String bankName;

	@ApiField
	private String msg;

	public double getActorBalance() {
		return actorBalance;
	}

	public double getAmount() {
		return amount;
	}

	public String getBankName() {
		return bankName;
	}

	public String getMsg() {
		return msg;
	}

	public String getResultType() {
		return resultType;
	}

	public String getTransId() {
		return transId;
	}

	public String getTransTime() {
		return transTime;
	}

}
