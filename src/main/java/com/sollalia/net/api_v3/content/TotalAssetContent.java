/*
 * Holds a snapshot of account totals as doubles plus one boolean flag, all ApiField fields read
 * through getters only and reading 0 or false if never assigned.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import unnamed.ApiField;

public class TotalAssetContent extends Content {

	@ApiField
	private double availableCash;

	@ApiField
	private boolean hasVirtualPrincipal;

	@ApiField
	private double lockedAmount;

	@ApiField
	private double outstandingPrincpal;

	@ApiField
	private double todayEarnings;

	/**
	 * Nothing here checks that totalAssets matches the sum of the other amounts; each value is
	 * returned exactly as stored.
	 */
	@ApiField
	private double totalAssets;

	@ApiField
	private double virtualPrincipal;

	public double getAvailableCash() {
		return availableCash;
	}

	public boolean isHasVirtualPrincipal() {
		return hasVirtualPrincipal;
	}

	public double getLockedAmount() {
		return lockedAmount;
	}

	public double getOutstandingPrincpal() {
		return outstandingPrincpal;
	}

	public double getTodayEarnings() {
		return todayEarnings;
	}

	public double getTotalAssets() {
		return totalAssets;
	}

	public double getVirtualPrincipal() {
		return virtualPrincipal;
	}

}
