/*
 * Holds one banner entry: an index, title, description, image and link addresses, author, guid and
 * two date strings, each read by key through JsonUtils. It matches GetNewsAndBannersContentNews
 * field for field, but getPubDate here returns the raw string without formatting.
 */
package com.sollalia.net.api.content;

import com.sollalia.net.JSONDeserializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public final class GetNewsAndBannersContentBanners implements JSONDeserializable {

    private static final long serialVersionUID = 1L;

    public GetNewsAndBannersContentBanners() {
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
        // index is stored as given and entries are not sorted by it here, so callers see the order
        // of the JSON array.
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
     * Unlike the news type, this returns pubDate exactly as received.
     */
    public final String getPubDate() {
        return this.pubDate;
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
