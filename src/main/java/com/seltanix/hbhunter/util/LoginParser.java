/*
 * Turns a login response into a UserProfile. The user and token values are each read as text and
 * parsed again as separate JSON objects. Eight string fields come from user, and the session token
 * comes from token. Any missing key throws JSONException, so a caller never receives a partly
 * filled profile.
 */
package com.seltanix.hbhunter.util;

import com.seltanix.hbhunter.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginParser {

    public static  UserProfile parseLogin(String jsonObject) throws JSONException{

        UserProfile profile = new UserProfile();

        final JSONObject jsonLogin = new JSONObject(jsonObject);
        final JSONObject jsonUser = new JSONObject(jsonLogin.getString(
                "user"));

        // getString turns numbers into text, so a numeric id or balance is accepted.
        profile.id =  jsonUser.getString("id");
        profile.photo =  jsonUser.getString("photo");
        profile.imei =  jsonUser.getString("imei");
        profile.balance =  jsonUser.getString("balance");
        profile.name =  jsonUser.getString("name");
        profile.qq =  jsonUser.getString("qq");
        profile.occupation =  jsonUser.getString("occupation");
        profile.promoCode =  jsonUser.getString("promo_code");

        final JSONObject jsonToken = new JSONObject(jsonLogin.getString(
                "token"));


        profile.token =  jsonToken.getString("token");


        return  profile;

    }

}
