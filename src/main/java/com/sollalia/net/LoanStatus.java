/*
 * Lists a loan's states from submission through funding, issuing and repayment to collection,
 * charge-off, settlement and sale. toLoanStatus turns a status name from the server into a
 * constant and falls back to NOVALUE for any name it does not know. Ordinals follow declaration
 * order, so inserting a constant shifts the ones after it.
 */
package com.sollalia.net;

public enum LoanStatus {
    /**
     * none status
     */
    NONE,
    /**
     * not submitted
     */
    NEW,
    /**
     * not released, but out of expiration
     */
    RELEASED_EXPIRED,
    /**
     * scoring rejected, not released
     */
    RELEASED_REJECTED,
    /**
     * fraud detected, not released
     */
    RELEASED_FRAUD,
    /**
     * canceled by user, not released
     */
    RELEASED_UCANCEL,
    /**
     * in funding
     */
    INFUNDING,
    /**
     * funding out of expiration, not reviewed or issued.
     */
    REVIEW_EXPIRED,
    /**
     * listed, ready to review for issuing, waiting
     */
    REVIEW_LISTING,
    /**
     * reviewed, waiting finally
     */
    REVIEW_FINAL,
    /**
     * issuing, yet not issued.
     */
    ISSUING,
    /**
     * issued successfully
     */
    ISSUED,
    /**
     * completed successfully
     */
    COMPLETED,
    /**
     * on time repayment
     */
    CURRENT,
    /**
     * Payment within grace period
     */
    GRACE_CURRENT,
    /**
     * Payment within six-week leniency period
     */
    GRACE_CURRENT_LR,
    /**
     * Past due date but within grace period
     */
    DELINQUENT,
    /**
     * Past grace but before CO date for 0-30 days
     * overdue.
     */
    INCOLLECTION,
    /**
     * Past grace but before CO date for 30-60 days
     * overdue.
     */
    INCOLLECTION_M2,
    /**
     * Past grace but before CO date for &gt;60 days
     * overdue.
     */
    INCOLLECTION_M3,
    /**
     * Past and close to charge-off
     */
    DEFAULTED,
    /**
     * Past due and the charge-off date has been hit with no recovered amount.
     */
    CHARGEDOFF,
    /**
     * Received recovery fees.
     */
    SETTLED,
    /**
     * Any status, must satisfy the SOLD date.
     */
    SOLD,
    /**
     * Might got a status in the future.
     */
    PENDING,
    /**
     * all issuing, waiting to be funded, or reviewed, or ...
     */
    READYTOFUND,
    /**
     * No enum value in this version
     */
    NOVALUE;

    /**
     * valueOf needs the exact constant name, case included, so "CURRENT" gives CURRENT while
     * "current" gives NOVALUE. A null name makes valueOf throw NullPointerException, which the
     * catch also turns into NOVALUE, so the result is never null.
     */
    public static LoanStatus toLoanStatus(String name) {
        LoanStatus status;
        try {
            status = LoanStatus.valueOf(name);
        } catch (Exception e) {
            status = LoanStatus.NOVALUE;
        }
        return status;
    }

}
