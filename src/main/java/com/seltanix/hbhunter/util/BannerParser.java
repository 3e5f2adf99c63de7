package com.seltanix.hbhunter.util;

import com.seltanix.hbhunter.model.IconItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class BannerParser {

    /**
     * Reads a JSON array of banners; each entry needs both thumbnail and content.
     */
    public static ArrayList<IconItem> parseBanners(String jsonStr) throws JSONException {
        ArrayList<IconItem> favoritesList = new ArrayList<IconItem>();
        final JSONArray jsonFavorite = new JSONArray(jsonStr);
        for (int i = 0; i < jsonFavorite.length(); i++) {
            final JSONObject json = jsonFavorite.getJSONObject(i);
            IconItem favorite = new IconItem();
            favorite.name = json.getString("thumbnail");
            favorite.summary = json.getString("content");
            favoritesList.add(favorite);
        }
        return favoritesList;
    }
}
