/*
 * Holds the server type in a static field that starts at Product. getBaseUrl reads the
 * sollalia.baseUrl system property on every call and falls back to that type's URL only when the
 * property is unset or empty.
 */
package com.sollalia.net;

/**
 * Keeps the chosen server type. The system property sollalia.baseUrl, when set, replaces the
 * chosen type's URL, so that runs and tests reach a local server.
 */
public final class URLChooser {
    /**
     * This field is static and shared by the whole process, so setBaseURLType changes every later
     * getBaseUrl result.
     */
    private static BaseURLType baseURLType = BaseURLType.Product;

    public static BaseURLType getBaseURLType() {
        return baseURLType;
    }

    public static void setBaseURLType(BaseURLType type) {
        baseURLType = type;
    }

    /**
     * The base URL requests are resolved against; it ends with '/'.
     */
    public static String getBaseUrl() {
        String url = System.getProperty("sollalia.baseUrl");
        if (url == null || url.isEmpty()) {
            return baseURLType.getBaseUrl();
        }
        return url.endsWith("/") ? url : url + "/";
    }

/**
 * Each constant's URL already ends with '/', which matches what getBaseUrl promises.
 */
public enum BaseURLType {
    Product("https://www.platform.example/"),

    /**
     * <b>Notice:</b> You should not visit this url unless you know something very important about it.
     */
    Development("http://www-dev.platform.example/"),

    Demo("https://demo.lender.example/"),

    WwwDemo("https://www-demo.lender.example/"),


    WwwDev("http://www-dev.lender.example/");

    private String baseUrl;

    private BaseURLType(String url) {
        baseUrl = url;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }
}
}
