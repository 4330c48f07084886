/*
 * Unchecked exception whose message is the app's localized token login failure text.
 */
package com.sollalia.net;

import com.sollalia.DRApplication;
import com.sollalia.R;

public class TokenLoginException extends IllegalStateException {
    public TokenLoginException() {
        super(DRApplication.getInstance().getResources().getString(R.string.token_login_exception));
    }
}
