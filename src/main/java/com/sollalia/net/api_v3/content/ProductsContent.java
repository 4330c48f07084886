/*
 * Plain data holders for a list of products: the outer class wraps one list of nested Product
 * entries, and each Product carries fields marked ApiField that are read through getters only.
 * Nothing in either class assigns the fields, so their values come from whatever code handles the
 * ApiField marker.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import java.util.List;

import unnamed.ApiField;

public class ProductsContent extends Content {

	private static final long serialVersionUID = 1L;

	@ApiField
	private List<Product> list;

	/**
	 * Returns the stored reference itself, not a copy, so it is null when no list was assigned and
	 * changes made through it affect this object.
	 */
	public List<Product> getProducts() {
		return list;
	}

	/**
	 * Mixes wrapper and primitive field types: the Number and String fields read as null when
	 * never assigned, while id, cumulativeCount, lockDay and availableAmount read as 0, so a zero
	 * there cannot be told apart from a missing value.
	 */
	public static class Product extends Content {

		private static final long serialVersionUID = 1L;

		@ApiField
		private int id;

		@ApiField
		private String name;

		@ApiField
		private String no;

		@ApiField
		private String exptectProfit;

		@ApiField
		private Number cumulativeAmount;

		@ApiField
		private int cumulativeCount;

		@ApiField
		private Number cumulativeProfit;

		@ApiField
		private Number limitAmount;

		@ApiField
		private Number increaseAmount;

		@ApiField
		private double availableAmount;

		@ApiField
		private Number profit;

		@ApiField
		private Number profitPercent;

		@ApiField
		private int lockDay;

		@ApiField
		private String applyRule;

		@ApiField
		private String saleRule;

		@ApiField
		private String applyRate;

		@ApiField
		private String saleRate;

		@ApiField
		private String riskLevel;

		@ApiField
		private String showProfitTime;

		public int getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public String getNo() {
			return no;
		}

		public String getExptectProfit() {
			return exptectProfit;
		}

		public Number getCumulativeAmount() {
			return cumulativeAmount;
		}

		public int getCumulativeCount() {
			return cumulativeCount;
		}

		public Number getCumulativeProfit() {
			return cumulativeProfit;
		}

		public Number getLimitAmount() {
			return limitAmount;
		}

		public Number getIncreaseAmount() {
			return increaseAmount;
		}

		public double getAvailableAmount() {
			return availableAmount;
		}

		public Number getProfit() {
			return profit;
		}

		public Number getProfitPercent() {
			return profitPercent;
		}

		public int getLockDay() {
			return lockDay;
		}

		public String getApplyRule() {
			return applyRule;
		}

		public String getSaleRule() {
			return saleRule;
		}

		public String getApplyRate() {
			return applyRate;
		}

		public String getSaleRate() {
			return saleRate;
		}

		public String getRiskLevel() {
			return riskLevel;
		}

		public String getShowProfitTime() {
			return showProfitTime;
		}

	}
}
