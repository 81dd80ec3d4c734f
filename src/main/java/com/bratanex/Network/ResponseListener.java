/*
 * Callback contract used by Network and Network_2 for a JSON object reply, a JSON array reply, or
 * an error message.
 */
package com.bratanex.Network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseListener {
    void listenError(String message);

    void listenResponse(JSONArray jsonArray) throws JSONException;

    void listenResponse(JSONObject jsonObject) throws JSONException;
}
