/*
 * Parses a full login response into a UserProfile and also replaces AppConfig.bannerList with the
 * banners the response lists. The user and token values are parsed as in LoginParser. Banners,
 * configs and share_url are kept on the profile as raw strings, and only banners is parsed further
 * here, through BannerParser. Each banner's thumbnail is then downloaded synchronously over the
 * network, one after another. Because of these downloads the method must run off the main thread,
 * and its running time grows with the number of banners.
 */
package com.seltanix.hbhunter.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.Banner;
import com.seltanix.hbhunter.model.UserProfile;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDataParser {

    /**
     * Requires the same user and token keys as LoginParser, plus banners, configs and share_url. A
     * missing key throws before AppConfig.bannerList is touched.
     */
    public static UserProfile parseUserWithBanners(String jsonStr) throws JSONException {

        UserProfile userProfile = new UserProfile();

        final JSONObject jsonLogin = new JSONObject(jsonStr);
        final JSONObject jsonUser = new JSONObject(jsonLogin.getString(
                "user"));

        userProfile.id = jsonUser.getString("id");
        userProfile.photo = jsonUser.getString("photo");
        userProfile.imei = jsonUser.getString("imei");
        userProfile.balance = jsonUser.getString("balance");
        userProfile.name = jsonUser.getString("name");
        userProfile.qq = jsonUser.getString("qq");
        userProfile.occupation = jsonUser.getString("occupation");
        userProfile.promoCode = jsonUser.getString("promo_code");

        final JSONObject jsonToken = new JSONObject(jsonLogin.getString(
                "token"));

        userProfile.token = jsonToken.getString("token");

        userProfile.banners = jsonLogin.getString("banners");
        userProfile.configs = jsonLogin.getString("configs");
        userProfile.shareUrl = jsonLogin.getString("share_url");

        ArrayList<Banner> banners = BannerParser.parseBanners(userProfile.banners);

        // The parsed list replaces bannerList entirely, so banners from earlier calls are dropped.
        AppConfig.bannerList = banners;

        for (int i = 0; i < AppConfig.bannerList.size(); i++) {

            // Each banner's thumbnail and link are written to the file log before its image is
            // fetched.
            FileLogger.log("Tobias", "banner.mThumbnail" + AppConfig.bannerList.get(i).thumbnail);
            FileLogger.log("Tobias", "banner.mUrl" +  AppConfig.bannerList.get(i).url);

            URL url = null;
            try {
                // An invalid thumbnail URL skips only that banner's image; the banner stays in the
                // list without an icon.
                url = new URL(AppConfig.bannerList.get(i).thumbnail);

            } catch (MalformedURLException e) {
                e.printStackTrace();
                continue;
            }
            try {
                // An IOException during download leaves the icon unset and moves on to the next
                // banner; if decodeStream cannot decode the data it returns null, and null is
                // stored as the icon.
                InputStream is = url.openStream();
                Bitmap bm = BitmapFactory.decodeStream(is);
                is.close();

                AppConfig.bannerList.get(i).icon = bm;

            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return userProfile;
    }

}
