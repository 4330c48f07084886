/*
 * Holds one record of ids, amounts, dates and status strings, the element type that TransContent
 * lists. Most ApiField fields have a public setter as well as a getter, but redeemOrderId,
 * settlementDate and the four float amounts are read-only here. Numeric and boolean fields are
 * primitives, so unset ones read as 0 or false rather than null.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import unnamed.ApiField;

public class RedeemContent extends Content {

	private static final long serialVersionUID = 1L;

	@ApiField
	private long transId;

	@ApiField
	private double amount;

	@ApiField
	private double balance;

	@ApiField
	private long productId;

	@ApiField
	private long investOrderId;

	@ApiField
	private long sellOrderId;

	@ApiField
	private long redeemOrderId;

	/**
	 * A primitive boolean, so an unset value reads false and cannot be told apart from an explicit
	 * false.
	 */
	@ApiField
	private boolean outflow;

	@ApiField
	private String completionDate;

	@ApiField
	private String transType;

	@ApiField
	private String productName;

	/**
	 * The three date fields are plain longs that the class never converts, so their unit is
	 * whatever the assigning code stores; completionDate, by contrast, is kept as a string.
	 */
	@ApiField
	private long requestDate;

	@ApiField
	private long paymentDate;

	@ApiField
	private long settlementDate;

	@ApiField
	private String redeemStatus;

	/**
	 * These four floats are widened to double by their getters, so the returned value keeps only
	 * float precision: 0.1f comes back as 0.10000000149011612, not 0.1.
	 */
	@ApiField
	private float exitPrincipal;

	@ApiField
	private float realizedProfit;

	@ApiField
	private float exitFee;

	@ApiField
	private float paymentAmount;

	public long getTransId() {
		return transId;
	}

	public void setTransId(long transId) {
		this.transId = transId;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public double getBalance() {
		return balance;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public long getProductId() {
		return productId;
	}

	public void setProductId(long productId) {
		this.productId = productId;
	}

	public long getInvestOrderId() {
		return investOrderId;
	}

	public void setInvestOrderId(long investOrderId) {
		this.investOrderId = investOrderId;
	}

	public long getSellOrderId() {
		return sellOrderId;
	}

	public void setSellOrderId(long sellOrderId) {
		this.sellOrderId = sellOrderId;
	}

	public boolean isOutflow() {
		return outflow;
	}

	public void setOutflow(boolean outflow) {
		this.outflow = outflow;
	}

	public String getCompletionDate() {
		return completionDate;
	}

	public void setCompletionDate(String completionDate) {
		this.completionDate = completionDate;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public long getRedeemOrderId() {
		return redeemOrderId;
	}

	public long getRequestDate() {
		return requestDate;
	}

	public void setRequestDate(long requestDate) {
		this.requestDate = requestDate;
	}

	public long getSettlementDate() {
		return settlementDate;
	}

	public long getPaymentDate() {
		return paymentDate;
	}

	public void setPaymentDate(long paymentDate) {
		this.paymentDate = paymentDate;
	}

	public String getProductName() {
		return productName;
	}

	public String getRedeemStatus() {
		return redeemStatus;
	}

	public void setRedeemStatus(String redeemStatus) {
		this.redeemStatus = redeemStatus;
	}

	public double getExitPrincipal() {
		return exitPrincipal;
	}

	public double getRealizedProfit() {
		return realizedProfit;
	}

	public double getExitFee() {
		return exitFee;
	}

	public double getPaymentAmount() {
		return paymentAmount;
	}
}
