/*
 * Sends one request per networkCommunicate call and hands the reply to a ResponseListener. The
 * private constructor stores the body, URL and listener, then at once starts a NetworkTask. On a
 * background thread, the task writes the body if there is one and reads the whole reply, returning
 * either the text or the exception message. onPostExecute then runs on the UI thread. A reply that
 * parses as a JSON object goes to listenResponse(JSONObject). Anything else, including error text
 * and JSON arrays, goes to listenError with the fixed text Server Error.
 */
package com.bratanex.Network;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class Network {
    private String dataToSend;
    ResponseListener activity;
    String url;
    ProgressDialog progressDialog;
    Context context;
    private Network(Context context, String json, String url, ResponseListener activity){
        this.dataToSend=json;
        this.activity = activity;
        this.url =url;
        if(context != null) {
            this.context =context;
        }
        NetworkTask myTask = new NetworkTask();
        myTask.execute(this.url);
    }
    /**
     * Must be called on the main thread because it creates and executes an AsyncTask. The new
     * Network is not returned, so the caller has no handle to cancel the request.
     */
    public static void networkCommunicate(Context context, String json, String url, ResponseListener listener){
        new Network(context,json,url,listener);
    }

    /**
     * Parses the text once only to test it, and onPostExecute parses it a second time to get the
     * object. For example, the reply [1,2] parses as JSON but not as an object, so it is rejected
     * here.
     */
    public boolean isJSONValid(String test) {
        try {
            JSONObject jObject = new JSONObject(test);
            return true;
        } catch (JSONException ex) {
            return false;
        }
    }
    private class NetworkTask extends AsyncTask<String,Void,String>{
        @Override
        protected String doInBackground(String... params) {
            try{
                URL url = new URL(params[0]);
                URLConnection conn = url.openConnection();
                conn.setDoOutput(true);
                // The body is written only when it is non-null and non-empty, and always before
                // the reply is read.
                if(dataToSend !=null && !dataToSend.equals("")) {
                    OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
                    wr.write(dataToSend);
                    wr.flush();
                }

                BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                // readLine strips line terminators, so a multi-line reply is joined with no
                // separators. JSON still parses because newlines are only whitespace there.
                while ((line = rd.readLine()) != null) {
                    sb.append(line);
                }
                return sb.toString();
            }catch (Exception e){
                // Any failure, including an HTTP error status raised by getInputStream, returns
                // the exception text instead of a reply. That text is not a JSON object, so
                // onPostExecute sends it to listenError. String.valueOf turns a null message into
                // the text null.
                return String.valueOf(e.getMessage());
            }

        }

        @Override
        protected void onPostExecute(String _jsonObj) {
            super.onPostExecute(_jsonObj);
            if(isJSONValid(_jsonObj)) {
                try {
                    JSONObject jsonObject = new JSONObject(_jsonObj);
                    activity.listenResponse(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else{
                activity.listenError("Server Error");
            }
        }
    }
}
