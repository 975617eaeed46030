/* Stand-in for the Baidu "dq" advertising SDK: parses a server reply into a JSON object (null when empty). */
package com.baidu.dq.advertise.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStringReader {
    private final String text;

    public JsonStringReader(String text) {
        this.text = text;
    }

    public JSONObject toJsonObject() throws JSONException {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return new JSONObject(text);
    }
}
