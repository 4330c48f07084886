/*
 * Holds one news entry with the same nine keys as a banner, read through JsonUtils in deserialize.
 * Only getPubDate changes its value, passing the stored string to FormatUtil.formatRfcDate on each
 * call. All other getters return their fields as received.
 */
package com.sollalia.net.api.content;

import com.sollalia.net.JSONDeserializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FormatUtil;
import unnamed.JsonUtils;

public final class GetNewsAndBannersContentNews implements JSONDeserializable {

    private static final long serialVersionUID = 1L;

    public GetNewsAndBannersContentNews() {
    }

    private int index;
    private String description;
    private String pubDate;
    private String author;
    private String imageURL;
    private String title;
    private String lastBuildDate;
    private String link;
    private String guid;

    @Override
    public final void deserialize(JSONObject data) throws JSONException {
        index = JsonUtils.getInt(data, "index");
        description = JsonUtils.getString(data, "description");
        pubDate = JsonUtils.getString(data, "pubDate");
        author = JsonUtils.getString(data, "author");
        imageURL = JsonUtils.getString(data, "imageURL");
        title = JsonUtils.getString(data, "title");
        lastBuildDate = JsonUtils.getString(data, "lastBuildDate");
        link = JsonUtils.getString(data, "link");
        guid = JsonUtils.getString(data, "guid");
    }

    public final int getIndex() {
        return this.index;
    }

    public final String getDescription() {
        return this.description;
    }

    /**
     * Formatting runs on every call and no getter returns the raw pubDate. lastBuildDate does not
     * go through the formatter.
     */
    public final String getPubDate() {
        return FormatUtil.formatRfcDate(this.pubDate);
    }

    public final String getAuthor() {
        return this.author;
    }

    public final String getImageURL() {
        return this.imageURL;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getLastBuildDate() {
        return this.lastBuildDate;
    }

    public final String getLink() {
        return this.link;
    }

    public final String getGuid() {
        return this.guid;
    }
}
