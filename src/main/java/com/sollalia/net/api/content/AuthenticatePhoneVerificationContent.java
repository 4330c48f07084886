/*
 * Adds no fields to Content, only a fixed serialVersionUID.
 */
package com.sollalia.net.api.content;

import com.sollalia.net.api_v2.content.Content;

/**
 * The bind-phone reply; callers read nothing from it.
 */
public class AuthenticatePhoneVerificationContent extends Content {
    private static final long serialVersionUID = 1L;
}
