/*
 * A mutable pair of a level string and an int title resource id, set through setters; a new
 * instance has a null level and title 0.
 */
package com.sollalia.ui.account.riskassessment;

import java.io.Serializable;

/**
 * The investor type from a risk assessment: level "0", "1" or "2" and the string resource id of
 * its title. Stored per login through AppUtils.saveObject.
 */
public class InvestType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String level;
	private int title;

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public int getTitle() {
		return title;
	}

	public void setTitle(int title) {
		this.title = title;
	}
}
