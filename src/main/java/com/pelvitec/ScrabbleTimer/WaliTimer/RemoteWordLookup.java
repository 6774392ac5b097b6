/*
 * Looks up a word on a remote HTTP server and returns a single string, either the server's answer
 * or an error text. The constructor relaxes StrictMode for the thread that builds the object, so
 * lookupWord can then run its blocking network call on that thread. lookupWord posts a form with
 * the word, parses the reply as JSON and pulls out one field.
 */
package com.pelvitec.ScrabbleTimer.WaliTimer;

import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * RemoteWordLookup is used to enquire the remote server for a given word.
 */

public class RemoteWordLookup {


    public RemoteWordLookup(Context c)
    {

        //to run the search on the main thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

        // setThreadPolicy applies only to the thread running this constructor; a lookup made on
        // any other thread is still governed by that thread's own policy.
        StrictMode.setThreadPolicy(policy);

    }

    /**
     * Returns the JSON value under key "1", "NO DATA" when the response has no body, or the
     * message (possibly null) of any exception along the way. Callers therefore get text in every
     * case and cannot tell a definition from an error by its type.
     */
    public String lookupWord(String _word) {
        try {
            // The system property wordlookup.url points the lookup at another server, such as a local one.
            String baseURL = System.getProperty("wordlookup.url", "https://wordlookup.example/api.php");
            Log.v("SOMEONE ONCE SAID", "postURL: " + baseURL);
            // A new client is built on every call, so nothing is kept between lookups.
            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(baseURL);
            List<NameValuePair> params = new ArrayList<NameValuePair>(2);
            params.add(new BasicNameValuePair("username", "appuser"));
            params.add(new BasicNameValuePair("pass", "PASSWORD_PLACEHOLDER"));
            params.add(new BasicNameValuePair("wordtosearch", _word));

            // The three fields are URL-encoded and sent as the request body.
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            HttpResponse httpResponse = httpClient.execute(httpPost);
            HttpEntity httpEntity = httpResponse.getEntity();
            if (httpEntity != null) {
                String response = EntityUtils.toString(httpEntity).trim();
                Log.v("SOMEONE ONCE SAID", "Response: " + response);
                JSONObject defObject = new JSONObject(response);
                // getString throws if the reply is not a JSON object or has no key "1"; the
                // exception lands in the catch below, and its message is returned.
                return defObject.getString("1");
            } else {
                return "NO DATA";
            }
        } catch (Exception ex) {
            return ex.getMessage();
        }
    }
}
