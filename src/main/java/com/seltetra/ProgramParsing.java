package com.seltetra;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads programs: a JSON array of {"title", "description", "image"}.
 */
public class ProgramParsing extends JsonParsing<Program> {

    @Override
    protected Program parseItem(JSONObject item) throws JSONException {
        return new Program(item.getString("title"), item.getString("description"),
                item.getString("image"));
    }
}
