package com.seltetra;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads news items: a JSON array of {"title", "description", "image"}.
 */
public class NewsParsing extends JsonParsing<News> {

    @Override
    protected News parseItem(JSONObject item) throws JSONException {
        return new News(item.getString("title"), item.getString("description"),
                item.getString("image"));
    }
}
