/*
 * Holds app upgrade data: version names and codes, a minimum version, a link, and a changelog kept
 * as raw JSON text keyed by language. The getChangelog methods parse that text on each call and
 * return the entry for a language string.
 */
package com.sollalia.net.api.content;

import com.sollalia.net.JSONDeserializable;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeInfoContent implements JSONDeserializable {
    private static final long serialVersionUID = 1L;

    private String version;
    private int versionCode;
    private String minVersion;
    private int minVersionCode;
    private String link;
    private String changelogs;

    @Override
    public void deserialize(JSONObject json) throws JSONException {
        this.version = json.optString("version");
        this.versionCode = json.optInt("version_code");
        this.minVersion = json.optString("min_version");
        this.minVersionCode = json.optInt("min_version_code");
        this.link = json.optString("link");
        // Unlike the other keys, description is read with getString, so a missing description
        // throws JSONException and stops deserialize. The text is stored without parsing.
        this.changelogs = json.getString("description");
    }

    public String getVersion() {
        return version;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public int getMinVersionCode() {
        return minVersionCode;
    }

    public String getLink() {
        return link;
    }

    public String getChangelog (Locale language) {
        String changelog ="";
        try {
            // Locale.toString gives forms such as en or en_US, and a JSON key must match that form
            // exactly. A missing key yields an empty string, and text that cannot be parsed leaves
            // the initial empty result.
            changelog = new JSONObject(changelogs).optString(language.toString());
        } catch (JSONException ignore) { }
        return changelog;
    }

    /**
     * Uses the default locale as is; en_US, for example, does not fall back to a bare en key.
     */
    public String getChangelogForDefaultLanguage () {
        return getChangelog(Locale.getDefault());
    }

    public String getChangelog (String language) {
        String changelog ="";
        try {
            changelog = new JSONObject(changelogs).optString(language);
        } catch (JSONException ignore) { }
        return changelog;
    }
}
