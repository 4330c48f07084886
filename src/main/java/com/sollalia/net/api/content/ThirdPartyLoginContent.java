/*
 * Reuses the registration content's three name fields and their parsing, unchanged, for login
 * responses.
 */
package com.sollalia.net.api.content;

public class ThirdPartyLoginContent extends ThirdPartyRegisterContent {
    private static final long serialVersionUID = 1L;
}
