/*
 * Holds a user's profile: numeric id, login name, real name, identity number and its type, phone,
 * creation date, an auth status code and flags for compliance agreement and auto-reinvest. Several
 * getters use names that differ from the fields they return.
 */
package com.sollalia.net.api_v2.content;

import unnamed.kt;

public class UserProfile extends Content {
	private static final long serialVersionUID = 1l;
	
	@kt
	private long userId;
	
	@kt
	private String name;
	
	@kt
	private String fname; //真实名字
	
	@kt
	private String ssn; //身份证号码
	
	@kt
	private String cellphone;
	
	@kt
	private boolean agreeCompliant;
	
	@kt
	private String createDate;

	/**
	 * A plain int code; this class does not define what its values mean.
	 */
	@kt
	private int realnameAuthStatus;
	
	@kt
	private String ssnType;
	
	@kt
	private boolean autoReinvest;

	/**
	 * Returns userId under the name Aid.
	 */
	public long getAid() {
		return userId;
	}

	/**
	 * Returns the name field, which is distinct from fname, the real name.
	 */
	public String getUsername() {
		return name;
	}

	/**
	 * Returns the ssn field, which the field note marks as an identity card number.
	 */
	public String getIdCard() {
		return ssn;
	}

	public String getRealName() {
		return fname;
	}

	public boolean isAgreeCompliant() {
		return agreeCompliant;
	}

	public String getPhone() {
		return cellphone;
	}

	public int getRealnameAuthStatus() {
		return realnameAuthStatus;
	}

	public String getCreateDate() {
		return createDate;
	}

	public String getSsnType() {
		return ssnType;
	}

	public boolean isAutoReinvest() {
		return autoReinvest;
	}
	
}
