/*
 * Names the kinds of key-value lists, such as provinces, loan purposes or marital status, as plain
 * constants that code can switch on or look up by name.
 */
package com.sollalia.common;

/**
 * The constants carry no values; ordinals follow declaration order, so inserting one shifts the
 * ordinals after it.
 */
public enum SLKeyVal {
    FinancialInstitution,
    ProvinceCityMap,
    ChineseProvince,
    CompanyType,
    LoanPurpose,
    YearsLived,
    CompanySegment,
    CompanySize,
    EducationLevel,
    LoanMaturity,
    HouseStatus,
    MaritalStatus,
    LoanCategory,
    LoanLimits,
}
