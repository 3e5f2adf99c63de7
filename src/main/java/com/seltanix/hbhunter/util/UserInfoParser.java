package com.seltanix.hbhunter.util;

import com.seltanix.hbhunter.model.ProfileInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoParser {

    /**
     * Builds a ProfileInfo from a JSON object string. Any listed key that is absent or JSON null
     * becomes "", so no field is left null. Throws JSONException when jsonStr is not a JSON
     * object.
     */
    public static ProfileInfo parseUser(final String jsonStr) throws JSONException {
        final ProfileInfo userInfo = new ProfileInfo();
        final JSONObject jsonUser = new JSONObject(jsonStr);
        userInfo.id = JsonUtils.getStringOrEmpty(jsonUser, "id");
        userInfo.username = JsonUtils.getStringOrEmpty(jsonUser, "username");
        userInfo.name = JsonUtils.getStringOrEmpty(jsonUser, "name");
        userInfo.qq = JsonUtils.getStringOrEmpty(jsonUser, "qq");
        userInfo.gender = JsonUtils.getStringOrEmpty(jsonUser, "gender");
        userInfo.dob = JsonUtils.getStringOrEmpty(jsonUser, "dob");
        userInfo.phone = JsonUtils.getStringOrEmpty(jsonUser, "phone");
        userInfo.occupation = JsonUtils.getStringOrEmpty(jsonUser, "occupation");
        userInfo.promoCode = JsonUtils.getStringOrEmpty(jsonUser, "promo_code");
        userInfo.balance = JsonUtils.getStringOrEmpty(jsonUser, "balance");
        userInfo.totalEarn = JsonUtils.getStringOrEmpty(jsonUser, "total_earn");

        return  userInfo;

    }

}
