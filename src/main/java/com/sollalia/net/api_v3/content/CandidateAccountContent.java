/*
 * Describes a candidate account: account and actor ids, identity number and type, the name on the
 * bank card, the bank or branch, account number, account type, phone, city, province and
 * verification type. Every field is private and exposed only through a getter.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import unnamed.kt;

public class CandidateAccountContent extends Content {
    private static final long serialVersionUID = 1l;

    @kt
    private long accountId;

    @kt
    private long actorId;

    @kt
    private String ssn; //开户者身份证号码

    @kt
    private String ssnType; //证件类型

    @kt
    private String extHolderFname; //银行卡对应的名字

    /**
     * Per its note this may hold either the branch name or the card's bank name, so this field
     * alone does not say which; extBranchName is kept separately.
     */
    @kt
    private String extInstitution; //银行支行的名字 或者是 银行卡对应的银行名字

    @kt
    private String accNum; //银行账户号码

    /**
     * A String, not a boolean, although its note describes whether verification is needed, so
     * callers must compare it as text.
     */
    @kt
    private String verifyType; //是否需要验证

    @kt
    private String city; //开户城市

    @kt
    private String state; //开户省

    @kt
    private String extBranchName;

    @kt
    private String phone;

    @kt
    private String bankAccType;

    /**
     * Explicit no-argument constructor; every field keeps its default value, 0 for the longs and
     * null for the strings.
     */
    public CandidateAccountContent() {
    }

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
