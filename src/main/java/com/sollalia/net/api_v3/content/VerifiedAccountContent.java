/*
 * Holds one account record: two numeric ids and eleven strings such as ssn, ssnType, accNum,
 * extInstitution, city, state and phone. All thirteen fields are marked ApiField and read through
 * getters only; nothing in the class assigns them.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import unnamed.ApiField;

public class VerifiedAccountContent extends Content {

	private static final long serialVersionUID = 1L;

	/**
	 * accountId and actorId are primitive longs, so an unassigned id reads as 0 rather than null.
	 */
	@ApiField
	private long accountId;

	@ApiField
	private long actorId;

	/**
	 * The strings are returned exactly as stored, with no formatting or checks in this class.
	 */
	@ApiField
	private String ssn;

	@ApiField
	private String ssnType;

	@ApiField
	private String extHolderFname;

	@ApiField
	private String extInstitution;

	@ApiField
	private String accNum;

	@ApiField
	private String verifyType;

	@ApiField
	private String city;

	@ApiField
	private String state;

	@ApiField
	private String extBranchName;

	@ApiField
	private String phone;

	@ApiField
	private String bankAccType;

	public long getAccountId() {
		return accountId;
	}

	public long getActorId() {
		return actorId;
	}

	public String getSsn() {
		return ssn;
	}

	public String getSsnType() {
		return ssnType;
	}

	public String getExtHolderFname() {
		return extHolderFname;
	}

	public String getExtInstitution() {
		return extInstitution;
	}

	public String getAccNum() {
		return accNum;
	}

	public String getVerifyType() {
		return verifyType;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getExtBranchName() {
		return extBranchName;
	}

	public String getPhone() {
		return phone;
	}

	public String getBankAccType() {
		return bankAccType;
	}

}
