/*
 * Summarizes the waiting list: the total amount and count of pending entries, and the count of
 * history entries. Unlike most types in this document it has setters, so callers can change any of
 * its values after reading.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class WaitingSummary extends Content {
	private static final long serialVersionUID = 1l;
	
	@kt
	private double pendingAmount;
	
	@kt
	private int pendingCount;
	
	@kt
	private int historyCount;

	public double getPendingAmount() {
		return pendingAmount;
	}

	public void setPendingAmount(double pendingAmount) {
		this.pendingAmount = pendingAmount;
	}

	public int getPendingCount() {
		return pendingCount;
	}

	public void setPendingCount(int pendingCount) {
		this.pendingCount = pendingCount;
	}

	public int getHistoryCount() {
		return historyCount;
	}

	public void setHistoryCount(int historyCount) {
		this.historyCount = historyCount;
	}
	
	
}
