/*
 * Abstract base for JSONDeserializable content types; it adds only a fixed serialVersionUID and
 * leaves deserialize to its subclasses.
 */
package com.sollalia.net.api.content;

import com.sollalia.net.JSONDeserializable;

/**
 * Content that reads its own JSON in deserialize.
 */
public abstract class BaseContent implements JSONDeserializable {
    private static final long serialVersionUID = 1L;
}
