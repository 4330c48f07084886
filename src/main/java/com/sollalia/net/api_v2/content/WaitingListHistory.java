/*
 * Carries waiting-list history entries with a total record count. Each entry repeats the id, loan,
 * name, amount and creation time of a waiting-list item, and adds a WaitingListHistoryStatus with
 * its statusD time value.
 */
package com.sollalia.net.api_v2.content;

import java.util.List;

import unnamed.kt;

public class WaitingListHistory extends Content {
	private static final long serialVersionUID = 1l;
	
	public static class WaitingListHistoryItem extends Content {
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
		
		/**
		 * Typed as WaitingListHistoryStatus rather than a string, so the values it can hold come
		 * from that type.
		 */
		@kt
		private WaitingListHistoryStatus status;
		
		/**
		 * A long time value paired with status, in the same form as createD.
		 */
		@kt
		private long statusD;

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

		public WaitingListHistoryStatus getStatus() {
			return status;
		}

		public long getStatusD() {
			return statusD;
		}

	}
	
	@kt
	private List<WaitingListHistoryItem> items;
	
	@kt
	private int totalRecords;

	public List<WaitingListHistoryItem> getItems() {
		return items;
	}

	public int getTotalRecords() {
		return totalRecords;
	}
	
	
}
