/*
 * Names the two verify-call kinds, verifyCurrentCall and verifyNewCall.
 */
package com.sollalia.ui.settings;

public enum SettingVerifyCallActivity$VerifyCallType {
        verifyCurrentCall, verifyNewCall
    }
