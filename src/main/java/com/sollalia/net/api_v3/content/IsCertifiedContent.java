/*
 * Wraps a single Data object; Data declares no fields of its own, so anything it carries comes
 * from Content.
 */
package com.sollalia.net.api_v3.content;

import com.sollalia.net.api_v2.content.Content;

import unnamed.kt;

public class IsCertifiedContent extends Content{
    private static final long serialVersionUID = 1l;

    @kt
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends Content{
        private static final long serialVersionUID = 1l;
    }
}
