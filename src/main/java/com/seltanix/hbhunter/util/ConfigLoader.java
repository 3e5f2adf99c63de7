/*
 * Fetches configuration from endpoints under AppConfig.serverUrl and writes what it parses
 * straight into static AppConfig fields. The fields are the banner list with downloaded
 * thumbnails, the price and maintenance switches, the per-channel market flag, and bigAlpha. Each
 * network method builds its URL by appending a path to AppConfig.serverUrl, so that value must end
 * with a slash. Each method waits for its replies before returning. A JSONException ends parsing
 * without an error to the caller, so any AppConfig fields written before the failing key keep
 * their new values.
 */
package com.seltanix.hbhunter.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.seltanix.hbhunter.common.AppConfig;
import com.seltanix.hbhunter.model.Banner;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {


    /**
     * Replaces AppConfig.bannerList before the request, so if parsing fails the list stays
     * empty rather than keeping older banners. Each banner's image is fetched synchronously over
     * the network, so this must run off the main thread.
     */
    public static void loadBanners() {

        AppConfig.bannerList = new ArrayList<Banner>();

        final String url = AppConfig.serverUrl + "banners/getList.json";
        final String text = HttpUtil.httpGetWithToken(url, AppConfig.token);


        Log.v("Tobias", "Get banner content:" + text);


        try {
            AppConfig.bannerList = BannerParser.parseBanners(text);
            // Thumbnails are downloaded one after another in list order, so the running time grows
            // with the number of banners and with each image's download time.
            for (int i = 0; i < AppConfig.bannerList.size(); i++) {

                URL url1 = null;
                try {
                    // A thumbnail that is not a valid URL skips only that banner's image; the
                    // banner stays in the list with no icon.
                    url1 = new URL(AppConfig.bannerList.get(i).thumbnail);

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    continue;
                }
                try {
                    // An IOException while opening or reading moves on to the next banner with its
                    // icon unset; if decodeStream cannot decode the data it returns null, and null
                    // is stored as the icon.
                    InputStream is = url1.openStream();
                    Bitmap bm = BitmapFactory.decodeStream(is);
                    is.close();

                    AppConfig.bannerList.get(i).icon = bm;

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();

        }


    }


    /**
     * Requests configs.json and applies it by the same steps as parseConfigs, so both methods
     * write the same AppConfig fields in the same order.
     */
    public static void fetchConfigs(Context context) {

        final String url = AppConfig.serverUrl + "configs.json";

        final String text = HttpUtil.httpGetWithToken(url, AppConfig.token);

        JSONObject jsonObject = null;

        try {
            // Any missing key, or a value of the wrong JSON type, throws JSONException, which the
            // empty catch below absorbs; settings read before that key stay applied.
            jsonObject = new JSONObject(text);
            AppVersion version = new AppVersion();
            // Channel and version keys below are compared with chnlName and AppConfig.versionFull
            // case-insensitively.
            String chnlName = version.getMetaData(context, "InstallChannel");

            Log.v("Tobias", "*****chnlName:" + chnlName.toUpperCase());

            // market_configs is read as text and parsed again as an object that maps channel names
            // to objects, which in turn map version names to switch values.
            String str = jsonObject.getString("market_configs");
            // sign_alpha and bigprice.amount are converted with Double.valueOf, so a non-numeric
            // string throws NumberFormatException, which the JSONException catch does not handle
            // and which reaches the caller.
            AppConfig.signAlpha = Double.valueOf(jsonObject.getString("sign_alpha"));
            String saleswitch = jsonObject.getString("bigprice.on");
            String serverswitch = jsonObject.getString("app.maintainance");
            AppConfig.bigPriceMaxAmount = jsonObject.getDouble("bigprice.maxamount");
            String baseAlpha = jsonObject.getString("bigprice.amount");

            // These switches are only ever set to true here; a later reply of "0" does not clear a
            // true left by an earlier call.
            if ("1".equals(serverswitch)) {
                AppConfig.isMaintenance = true;
            }
            if ("1".equals(saleswitch)) {
                AppConfig.isBigPriceOn = true;
            }

            AppConfig.bigPriceAmount = Double.valueOf(baseAlpha);

            JSONObject market = new JSONObject(str);


            Iterator keys = market.keys();

            ArrayList<String> keyList = new ArrayList<String>();
            ArrayList<String> keyList2 = new ArrayList<String>();

            while (keys.hasNext()) {
                keyList.add((String) keys.next());
            }

            // Example: with InstallChannel "abc", AppConfig.versionFull "v1" and market_configs
            // {"ABC":{"V1":"1"}}, the channel key matches regardless of case, then the version key
            // matches, and the switch "1" makes isMarketVersion false.
            for (int i = 0; i < keyList.size(); i++) {
                if (keyList.get(i).toUpperCase().equals(chnlName.toUpperCase())) {

                    String strKey = (String) keyList.get(i);
                    JSONObject market2 = new JSONObject(str);
                    String str2 = market2.getString(strKey);
                    Log.v("Tobias", "*****str:" + str2);
                    JSONObject version2 = new JSONObject(str2);
                    Iterator keys2 = version2.keys();
                    Log.v("Tobias", "GerneralConst.VERSION_FULL:" + AppConfig.versionFull);

                    while (keys2.hasNext()) {
                        keyList2.add((String) keys2.next());
                    }

                    {
                        for (int j = 0; j < keyList2.size(); j++) {
                            if (keyList2.get(j).toUpperCase().equals(AppConfig.versionFull.toUpperCase())) {
                                JSONObject version3 = new JSONObject(str2);
                                String versionSwitch = version3.getString((String) keyList2.get(j));
                                Log.v("Tobias", "*****verAndMarketSwitch:" + versionSwitch);

                                // "1" sets isMarketVersion false and any other value sets it true.
                                // With no matching channel and version, the flag is left
                                // unchanged.
                                if ("1".equals(versionSwitch)) {

                                    AppConfig.isMarketVersion = false;
                                } else {
                                    AppConfig.isMarketVersion = true;
                                }


                                // The break stops the version scan at the first matching key, but
                                // the outer loop goes on checking the remaining channel keys.
                                break;


                            }

                        }

                    }

                }
            }

        } catch (JSONException e) {

        }


    }

    /**
     * Applies config text that the caller has already fetched, using the same steps and the same
     * failure behaviour as fetchConfigs but making no request of its own.
     */
    public static void parseConfigs(Context context, String text) {
        JSONObject jsonObject = null;

        try {

            jsonObject = new JSONObject(text);
            AppVersion version = new AppVersion();
            String chnlName = version.getMetaData(context, "InstallChannel");

            Log.v("Tobias", "*****chnlName:" + chnlName.toUpperCase());

            String str = jsonObject.getString("market_configs");
            AppConfig.signAlpha = Double.valueOf(jsonObject.getString("sign_alpha"));
            String saleswitch = jsonObject.getString("bigprice.on");
            String serverswitch = jsonObject.getString("app.maintainance");
            AppConfig.bigPriceMaxAmount = jsonObject.getDouble("bigprice.maxamount");
            String baseAlpha = jsonObject.getString("bigprice.amount");

            if ("1".equals(serverswitch)) {
                AppConfig.isMaintenance = true;
            }
            if ("1".equals(saleswitch)) {
                AppConfig.isBigPriceOn = true;
            }

            AppConfig.bigPriceAmount = Double.valueOf(baseAlpha);

            JSONObject market = new JSONObject(str);


            Iterator keys = market.keys();

            ArrayList<String> keyList = new ArrayList<String>();
            ArrayList<String> keyList2 = new ArrayList<String>();

            while (keys.hasNext()) {
                keyList.add((String) keys.next());
            }

            for (int i = 0; i < keyList.size(); i++) {
                if (keyList.get(i).toUpperCase().equals(chnlName.toUpperCase())) {

                    String strKey = (String) keyList.get(i);
                    JSONObject market2 = new JSONObject(str);
                    String str2 = market2.getString(strKey);
                    Log.v("Tobias", "*****str:" + str2);
                    JSONObject version2 = new JSONObject(str2);

                    Iterator keys2 = version2.keys();

                    Log.v("Tobias", "GerneralConst.VERSION_FULL:" + AppConfig.versionFull);

                    while (keys2.hasNext()) {

                        keyList2.add((String) keys2.next());

                    }

                    {
                        for (int j = 0; j < keyList2.size(); j++) {

                            if (keyList2.get(j).toUpperCase().equals(AppConfig.versionFull.toUpperCase())) {

                                JSONObject version3 = new JSONObject(str2);

                                String versionSwitch = version3.getString((String) keyList2.get(j));
                                Log.v("Tobias", "*****verAndMarketSwitch:" + versionSwitch);

                                if ("1".equals(versionSwitch)) {

                                    AppConfig.isMarketVersion = false;
                                } else {
                                    AppConfig.isMarketVersion = true;
                                }


                                break;


                            }

                        }

                    }

                }
            }

        } catch (JSONException e) {

        }

    }


    /**
     * Sets AppConfig.bigAlpha from the reply's "data" string. On a JSON error the previous value stays.
     */
    public static void loadBigAlpha(Context context) {

        // The reply must be a JSON object whose data value is numeric text; a non-numeric value
        // throws NumberFormatException out of this method.
        final String url = AppConfig.serverUrl + "users/getBigAlpha.json";
        final String text = HttpUtil.httpGetWithToken(url, AppConfig.token);

        try {
            final JSONObject jsonObject = new JSONObject(text);

            AppConfig.bigAlpha = Double.valueOf(jsonObject.getString("data"));
            Log.v("Lena", "GerneralConst.mBigAlpha1:" + AppConfig.bigAlpha);

        } catch (JSONException e) {
        }


    }


}
