/*
 * Stand-in for com.facebook.GraphResponse (Facebook SDK), the answer to a Graph API request;
 * Facebook's servers cannot be had here (see GraphRequest). Null JSON means the request failed.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }
}
