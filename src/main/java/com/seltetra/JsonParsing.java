package com.seltetra;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * The steps that the news, programs and schedule loads share: POST to the backend, read the
 * answer as text, and turn its JSON array into one item per element.
 */
public abstract class JsonParsing<T> {

    /**
     * Posts an empty request to url and returns the response body. An error status throws.
     */
    public InputStream postRequest(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.getOutputStream().close();
        return connection.getInputStream();
    }

    /**
     * Reads the whole stream as UTF-8 text and closes it.
     */
    public String getStringResponse(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try {
            for (int n; (n = is.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            is.close();
        }
        return out.toString("UTF-8");
    }

    /**
     * Parses a JSON array of objects, keeping the server's order.
     */
    public ArrayList<T> getParsedResult(String response) throws JSONException {
        JSONArray array = new JSONArray(response);
        ArrayList<T> result = new ArrayList<T>();
        for (int i = 0; i < array.length(); i++) {
            result.add(parseItem(array.getJSONObject(i)));
        }
        return result;
    }

    protected abstract T parseItem(JSONObject item) throws JSONException;
}
