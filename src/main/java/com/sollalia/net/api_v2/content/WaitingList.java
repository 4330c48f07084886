/*
 * Carries waiting-list entries plus a total record count. Each WaitingListItem holds the values
 * marked with kt and two more that callers set directly, isCanceled and percent, which carry no kt
 * annotation.
 */
package com.sollalia.net.api_v2.content;

import java.util.List;

import unnamed.kt;

public class WaitingList extends Content {
	private static final long serialVersionUID = 1l;
	
	public static class WaitingListItem extends Content {
		private static final long serialVersionUID = 1l;

		@kt
		private long createD;
		
		@kt
		private long id;
		
		@kt
		private long loanId;
		
		@kt
		private String name;
		
		@kt
		private double amount;
		
		@kt
		private int userRank;
		
		@kt
		private double waitingListUserAmount;
		
		@kt
		private int waitingListUserCount;
		
		/**
		 * Public and transient, so default Java serialization skips it, and it reads false again
		 * after deserialization.
		 */
		public transient boolean isCanceled;
		
		/**
		 * Changed only through setPercent; no code in this class computes it, so it stays 0 until
		 * a caller assigns it.
		 */
		private float percent;

		/**
		 * Static accessor for the constant serialVersionUID, which is 1 for every instance.
		 */
		public static long getSerialVersionUID() {
			return serialVersionUID;
		}

		public double getAmount() {
			return amount;
		}

		public long getCreateD() {
			return createD;
		}

		public long getId() {
			return id;
		}

		public long getLoanId() {
			return loanId;
		}

		public String getName() {
			return name;
		}

		public int getUserRank() {
			return userRank;
		}

		public double getWaitingListUserAmount() {
			return waitingListUserAmount;
		}

		public int getWaitingListUserCount() {
			return waitingListUserCount;
		}

		public float getPercent() {
			return percent;
		}

		public void setPercent(float percent) {
			this.percent = percent;
		}

	}
	
	@kt
	private List<WaitingListItem> items;
	
	@kt
	private int totalRecords;

	public List<WaitingListItem> getItems() {
		return items;
	}

	public int getTotalRecords() {
		return totalRecords;
	}
	
	
}
