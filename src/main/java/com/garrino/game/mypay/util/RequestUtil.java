/*
 * Sends a POST with no body to a full URL, allowing ten seconds each to connect and to read, and
 * parses the reply as one JSON object. The connection is disconnected on every path, including the
 * error ones.
 */
package com.garrino.game.mypay.util;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestUtil {
    /** POSTs to url and returns the answer; anything but HTTP 200 throws. */
    public static JSONObject doPost(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            // Requesting the response code is what sends the request and waits for the reply.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read gives -1 at end of stream, which ends the loop; the loop also stops on 0, which
            // a blocking read returns only for a zero-length buffer.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            // A body that is empty or is not a JSON object throws JSONException.
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            connection.disconnect();
        }
    }
}
