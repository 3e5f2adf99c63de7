/*
 * Turns a JSON array text into Banner objects in array order, copying each element's "thumbnail"
 * into thumbnail and its "content" into url.
 */
package com.seltanix.hbhunter.util;

import com.seltanix.hbhunter.model.Banner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class BannerParser {

    /**
     * Reads a JSON array of banners; each entry needs both thumbnail and content.
     */
    public static ArrayList<Banner> parseBanners(String jsonStr) throws JSONException {
        ArrayList<Banner> banners = new ArrayList<Banner>();
        final JSONArray jsonBanners = new JSONArray(jsonStr);
        for (int i = 0; i < jsonBanners.length(); i++) {
            final JSONObject json = jsonBanners.getJSONObject(i);
            Banner banner = new Banner();
            // getString throws JSONException when a key is missing, so one incomplete entry fails
            // the whole parse; "[]" gives an empty list.
            banner.thumbnail = json.getString("thumbnail");
            banner.url = json.getString("content");
            banners.add(banner);
        }
        return banners;
    }
}
