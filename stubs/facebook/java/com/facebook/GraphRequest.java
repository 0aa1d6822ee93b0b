/*
 * Stand-in for com.facebook.GraphRequest (Facebook SDK). The real request goes to Facebook's Graph
 * API servers, which cannot be had here; this one answers the two requests the app makes from the
 * signed-in identity (system properties talk.facebook.name and talk.facebook.email, the id coming
 * from the access token):
 *   GET me              - the user's fields named by the "fields" parameter (default id,name);
 *                         email only when the token was granted the email permission;
 *   DELETE me/permissions - revokes the token, so later requests with it fail.
 * A failed request (no or revoked token, unknown path) yields a response with no JSON.
 * As in the SDK, executeAsync hands the result to the callback on the main thread.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class GraphRequest {

    private static final Set<String> revokedTokens = Collections.synchronizedSet(new HashSet<>());

    private final AccessToken accessToken;
    private final String graphPath;
    private final HttpMethod httpMethod;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters;

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod) {
        this(accessToken, graphPath, parameters, httpMethod, null);
    }

    private GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                         GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters != null ? new Bundle(parameters) : new Bundle();
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, "me", null, HttpMethod.GET, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        final GraphResponse response = new GraphResponse(answer());
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(response.getJSONObject(), response));
        }
    }

    private JSONObject answer() {
        AccessToken token = accessToken != null ? accessToken : AccessToken.getCurrentAccessToken();
        if (token == null || revokedTokens.contains(token.getToken())) {
            return null;
        }
        String path = graphPath.replaceAll("^/+|/+$", "");
        try {
            if (path.equals("me") && httpMethod == HttpMethod.GET) {
                return me(token);
            }
            if (path.equals("me/permissions") && httpMethod == HttpMethod.DELETE) {
                revokedTokens.add(token.getToken());
                return new JSONObject().put("success", true);
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    private JSONObject me(AccessToken token) throws JSONException {
        String fields = parameters != null ? parameters.getString("fields", "id,name") : "id,name";
        JSONObject object = new JSONObject();
        for (String field : fields.split(",")) {
            switch (field.trim()) {
                case "id":
                    object.put("id", token.getUserId());
                    break;
                case "name":
                    object.putOpt("name", System.getProperty("talk.facebook.name"));
                    break;
                case "email":
                    if (token.getPermissions().contains("email")) {
                        object.putOpt("email", System.getProperty("talk.facebook.email"));
                    }
                    break;
                default:
                    break;
            }
        }
        return object;
    }
}
