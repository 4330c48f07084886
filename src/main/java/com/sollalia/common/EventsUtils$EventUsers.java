/*
 * Enum of registration and login outcome events, each holding a fixed lowercase string that
 * getEventName returns.
 */
package com.sollalia.common;

/**
 * 用于统计注册成功量，登录成功量
 */
public enum EventsUtils$EventUsers { 
    REGISTER_SUCCESS("register_success"),
    LOGIN_SUCCESS("login_success"),
    TOKEN_LOGIN("token_login"),
    TOKEN_LOGIN_SUCCESS("token_login_success");

    private String eventName;

    private EventsUtils$EventUsers(String eventName) {
        this.eventName = eventName;
    }

    public final String getEventName() {
        return eventName;
    }
}
