/*
 * Carries transferred notes as an array of Note records plus a totalRecords count. Each Note
 * describes one loan note: its name, loan id, asking price, status, rate, sell and note amounts,
 * and a partial transfer flag.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class TransferedNotes extends Content {
	private static final long serialVersionUID = 1l;
	
	/**
	 * Static nested type, so a Note can be built without an outer TransferedNotes instance.
	 */
	public static class Note extends Content {
		private static final long serialVersionUID = 1l;
		
		@kt
		private String name;
		
		@kt
		private long loanId;
		
		@kt
		private double askingPrice;
		
		@kt
		private String loanStatus;
		
		@kt
		private String createDate;

		@kt
		private double intRate;
		
		@kt
		private boolean partialTransfer;
		
		@kt
		private double sellAmount;
		
		@kt
		private double noteAmount;

		public String getName() {
			return name;
		}

		public long getLoanId() {
			return loanId;
		}

		public double getAskingPrice() {
			return askingPrice;
		}

		public String getLoanStatus() {
			return loanStatus;
		}

		public String getCreateDate() {
			return createDate;
		}

		public double getIntRate() {
			return intRate;
		}

		public boolean isPartialTransfer() {
			return partialTransfer;
		}

		public double getSellAmount() {
			return sellAmount;
		}

		public double getNoteAmount() {
			return noteAmount;
		}
		
	}
	
	/**
	 * Arrays default to null, so this reads null if it is never assigned; check it before
	 * iterating.
	 */
	@kt
	private Note[] notes;
	
	/**
	 * Kept separately from notes, and nothing here ties it to notes.length, so callers should not
	 * assume the two values match.
	 */
	@kt
	private int totalRecords;

	public int getTotalRecords() {
		return totalRecords;
	}

	public Note[] getNotes() {
		return notes;
	}
	
	
}
