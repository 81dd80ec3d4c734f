/*
 * Same request-and-callback flow as Network, but the caller picks the request style with a
 * dataType string. The constructor switches on it: string_json starts a task matching Network's,
 * get_json starts an HttpURLConnection GET, and post_json starts a POST. The last two add JSON
 * Accept and Content-Type headers. Each task reads the reply into one string on a background
 * thread. On the UI thread it passes a JSON object reply to listenResponse, and anything else to
 * listenError("Server Error"). All three inner task classes share the outer fields dataToSend and
 * activity, so one Network_2 carries exactly one request.
 */
package com.bratanex.Network;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class Network_2 {
    private String dataType, dataToSend;
    ResponseListener activity;
    String url;
    Context context;

    private Network_2(Context context, String dataType, String dataToSend, String url, ResponseListener activity) {
        this.dataToSend = dataToSend;
        this.dataType = dataType;
        this.activity = activity;
        this.url = url;
        if (context != null) {
            this.context = context;
        }
        // A null dataType throws NullPointerException from the string switch. Any value other than
        // the three cases starts no task, so the listener is never called.
        switch (dataType) {
            case "string_json":
                NetworkTask myTask = new NetworkTask();
                myTask.execute(this.url);
                break;

            case "get_json":
                NetworkTaskGetJson myTaskGetJson = new NetworkTaskGetJson();
                myTaskGetJson.execute(this.url);
                break;

            case "post_json":
                NetworkTaskPostJson myTaskPostJson = new NetworkTaskPostJson();
                myTaskPostJson.execute(this.url);
                break;
        }
    }

    /**
     * Argument order is context, dataType, body, url, listener. Swapping body and url still
     * compiles, since both are Strings, so check the order at call sites. Call this on the main
     * thread, because it executes an AsyncTask.
     */
    public static void networkCommunicate(Context context, String dataType, String json, String url, ResponseListener listener) {
        new Network_2(context, dataType, json, url, listener);
    }

    public boolean isJSONValid(String test) {
        try {
            JSONObject jObject = new JSONObject(test);
            return true;
        } catch (JSONException ex) {
            return false;
        }
    }

    /**
     * Sends the optional body with no explicit method or headers, in the same way as Network's
     * NetworkTask.
     */
    private class NetworkTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                if (dataToSend != null && !dataToSend.equals("")) {
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(dataToSend);
                    wr.flush();
                }

                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = rd.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            } catch (Exception e) {
                return String.valueOf(e.getMessage());
            }

        }

        @Override
        protected void onPostExecute(String _jsonObj) {
            super.onPostExecute(_jsonObj);
            if (isJSONValid(_jsonObj)) {
                try {
                    JSONObject jsonObject = new JSONObject(_jsonObj);
                    activity.listenResponse(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                activity.listenError("Server Error");
            }
        }
    }

    private class NetworkTaskGetJson extends AsyncTask<String, Void, String> {
        /**
         * A compile-time String constant, which Java allows as a static member of an inner class.
         */
        public static final String REQUEST_METHOD = "GET";

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod(REQUEST_METHOD);
                conn.setDoOutput(false);
                // Headers must be added before any stream is opened, because the connection
                // rejects new request properties once it is connected.
                conn.addRequestProperty("Accept", "application/json");
                conn.addRequestProperty("Content-Type", "application/json");
                if (dataToSend != null && !dataToSend.equals("")) {
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(dataToSend);
                    wr.flush();
                }

                // getInputStream sends the request and throws on an HTTP error status, so error
                // bodies reach the listener only as listenError.
                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = rd.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            } catch (Exception e) {
                return String.valueOf(e.getMessage());
            }

        }

        @Override
        protected void onPostExecute(String _jsonObj) {
            super.onPostExecute(_jsonObj);
            if (isJSONValid(_jsonObj)) {
                try {
                    JSONObject jsonObject = new JSONObject(_jsonObj);
                    activity.listenResponse(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                activity.listenError("Server Error");
            }
        }
    }

    private class NetworkTaskPostJson extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // The method is set to POST explicitly, so a request with an empty body is still
                // sent as a POST with no content.
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.addRequestProperty("Accept", "application/json");
                conn.addRequestProperty("Content-Type", "application/json");
                if (dataToSend != null && !dataToSend.equals("")) {
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(dataToSend);
                    wr.flush();
                }

                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = rd.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            } catch (Exception e) {
                return String.valueOf(e.getMessage());
            }

        }

        @Override
        protected void onPostExecute(String _jsonObj) {
            super.onPostExecute(_jsonObj);
            // A JSON array reply fails this check and goes to listenError. Only the JSONObject
            // overload of the listener is called from this class.
            if (isJSONValid(_jsonObj)) {
                try {
                    JSONObject jsonObject = new JSONObject(_jsonObj);
                    activity.listenResponse(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                activity.listenError("Server Error");
            }
        }
    }
}
