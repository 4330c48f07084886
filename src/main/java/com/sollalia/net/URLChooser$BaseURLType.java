package com.sollalia.net;

public enum URLChooser$BaseURLType {
    Product("http://www.platform.example/"),

    /**
     * <b>Notice:</b> You should not visit this url unless you know something very important about it.
     */
    Development("http://www-dev.platform.example/"),

    Demo("https://demo.lender.example/"),

    WwwDemo("https://www-demo.lender.example/"),


    WwwDev("http://www-dev.lender.example/");

    private String baseUrl;

    private URLChooser$BaseURLType(String url) {
        baseUrl = url;
    }

    public final String getBaseUrl() {
        return baseUrl;
    }
}
