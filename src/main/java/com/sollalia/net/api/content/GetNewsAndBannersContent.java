/*
 * Splits a response into two arrays, news items and banners. Each element is built by passing the
 * matching JSON object to that element type's deserialize.
 */
package com.sollalia.net.api.content;

import com.sollalia.net.JSONDeserializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JsonUtils;

public final class GetNewsAndBannersContent implements JSONDeserializable {

    private static final long serialVersionUID = 1L;

    public GetNewsAndBannersContent() {
    }

    private GetNewsAndBannersContentNews[] news;
    private GetNewsAndBannersContentBanners[] banners;

    @Override
    public final void deserialize(JSONObject data) throws JSONException {
        // When JsonUtils.getJsonArray gives null, the field becomes a zero-length array. Callers
        // can then loop over getNews and getBanners without a null check once deserialize has run.
        JSONArray newsArray = JsonUtils.getJsonArray(data, "news");
        if (newsArray == null) {
            news = new GetNewsAndBannersContentNews[0];
        } else {
            news = new GetNewsAndBannersContentNews[newsArray.length()];
            // The array size is fixed from the JSON array first. If getJSONObject throws
            // JSONException for a non-object element, the later slots stay null.
            for (int i = 0 ; i < news.length ; i++) {
                news[i] = new GetNewsAndBannersContentNews();
                news[i].deserialize(newsArray.getJSONObject(i));
            }
        }

        JSONArray bannersArray = JsonUtils.getJsonArray(data, "banners");
        if (bannersArray == null) {
            banners = new GetNewsAndBannersContentBanners[0];
        } else {
            banners = new GetNewsAndBannersContentBanners[bannersArray.length()];
            for (int i = 0 ; i < banners.length ; i++) {
                banners[i] = new GetNewsAndBannersContentBanners();
                banners[i].deserialize(bannersArray.getJSONObject(i));
            }
        }

    }

    public final GetNewsAndBannersContentNews[] getNews() {
        return this.news;
    }

    public final GetNewsAndBannersContentBanners[] getBanners() {
        return this.banners;
    }
}
