/*
 * Saves the signed-in person's id, name, mobile and authentication from a JSON response into
 * Preferences.
 */
package com.obvonor.elearnning.uitls;

import org.json.JSONException;
import org.json.JSONObject;

public class DealPersonBean {

    /**
     * 保存 person/queryPersonDetail 返回的用户信息（data 是只含本人的列表）
     */
    public static void dealPersonInfoJson(String json) {
        try {
            // If data is missing or empty, this throws before any write, so a bad response changes
            // nothing; absent fields are saved as empty strings by optString.
            JSONObject data = new JSONObject(json).getJSONArray("data").getJSONObject(0);
            Preferences.setPersonId(data.optString("personId"));
            Preferences.setUsername(data.optString("name"));
            Preferences.setMobile(data.optString("mobile"));
            Preferences.setAuthentication(data.optString("authentication"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
