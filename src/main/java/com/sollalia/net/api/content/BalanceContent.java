/*
 * Adds nothing to Content but a fixed serialVersionUID, so the serialized form keeps one version
 * id while the class stays unchanged.
 */
package com.sollalia.net.api.content;

import com.sollalia.net.api_v2.content.Content;

/**
 * The balance reply's content is a bare number, which callers read from the raw body; this
 * class only names the request's type.
 */
public class BalanceContent extends Content {
    private static final long serialVersionUID = 1L;
}
