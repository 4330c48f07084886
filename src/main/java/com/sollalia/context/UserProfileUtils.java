/*
 * Keeps the current user's id and stored profile in a process-wide singleton built on the
 * application context. The id lives in the "userProfile" preferences under "lastUserId". The
 * UserInfo record is loaded through AppUtils.loadObject and written through saveObject, both keyed
 * by that id. Getters fill the public cached fields lazily on first use. Callers that assign
 * userId or userInfo directly, as ServiceContext does, must call setUserId or saveUserInfo for the
 * change to outlast the process.
 */
package com.sollalia.context;

import android.content.Context;
import android.content.SharedPreferences;

import com.sollalia.DRApplication;
import com.sollalia.net.ServiceContext.LoginType;
import com.sollalia.net.api_v2.content.UserProfile;

import java.io.Serializable;

import unnamed.AppUtils;

/**
 * Keep user information
 *
 */
public final class UserProfileUtils {
    private static UserProfileUtils instance;
    public Context appContext;
    public String userId;
    public UserInfo userInfo;

    /**
     * Reads the stored id at construction and loads the profile only if an id exists; a missing
     * record leaves userInfo null.
     */
    private UserProfileUtils(Context context) {
        appContext = context.getApplicationContext();
        userId = getUserId();
        if (userId != null) {
            userInfo = getUserInfo();
        }
    }

    /**
     * Created on the first call from the application singleton and reused afterwards.
     */
    public static UserProfileUtils getInstance() {
        if (instance == null) {
            instance = new UserProfileUtils(DRApplication.getInstance());
        }
        return instance;
    }

    public final String getUserId() {
        if (userId == null) {
            SharedPreferences preferences = appContext.getSharedPreferences(
                    "userProfile", Context.MODE_PRIVATE);
            userId = preferences.getString("lastUserId", null);
        }
        return userId;
    }

    /**
     * Writes synchronously with commit; passing null removes the key, so the next cold start finds
     * no user.
     */
    public final void setUserId(String userId) {
        this.userId = userId;
        SharedPreferences preferences = appContext.getSharedPreferences(
                "userProfile", Context.MODE_PRIVATE);
        preferences.edit().putString("lastUserId", userId).commit();
    }

    public final UserInfo getUserInfo() {
        // A null load is not cached, so each call tries again until a record exists.
        if (userInfo == null) {
            userInfo = (UserInfo) AppUtils.loadObject(appContext, getUserId());
        }
        return userInfo;
    }

    public final UserProfile getUserProfile() {
        UserInfo info = getUserInfo();
        return info != null ? info.getUserProfile() : null;
    }

    /**
     * getUserProfile under the name some screens use.
     */
    public final UserProfile getCurrentUser() {
        return getUserProfile();
    }

    public final String getLoginId() {
        UserInfo info = getUserInfo();
        return info == null ? null : info.loginId;
    }

    /** The name a stored token is refreshed under: the user id, as the other token requests send. */
    public final String getUserName() {
        return getUserId();
    }

    public void saveUserInfo() {
        AppUtils.saveObject(appContext, getUserId(), userInfo);
    }

    public static class UserInfo implements Serializable{
        /**
         * Changing this value makes Java serialization reject UserInfo objects written with the
         * old one.
         */
        private static final long serialVersionUID=2L;
        public LoginType loginType;
        public UserProfile userProfile;
        public String loginId;

        public LoginType getLoginType() {
            return loginType;
        }

        public UserProfile getUserProfile() {
            return userProfile;
        }
    }
}
