/*
 * Stand-in for the Umeng push library, whose served aar does not load under Robolectric: a push
 * message parsed from its JSON, which must hold a "body" object; extra comes from "extra".
 */
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {
    /**
     * Null when the message has no "extra" object.
     */
    public Map<String, String> extra;

    public UMessage(JSONObject json) throws JSONException {
        json.getJSONObject("body");
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            extra = new HashMap<>();
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.getString(key));
            }
        }
    }
}
