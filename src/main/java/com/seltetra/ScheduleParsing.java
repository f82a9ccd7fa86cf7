package com.seltetra;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the daily schedule: a JSON array of {"timing", "title"}.
 */
public class ScheduleParsing extends JsonParsing<Schedule> {

    @Override
    protected Schedule parseItem(JSONObject item) throws JSONException {
        return new Schedule(item.getString("timing"), item.getString("title"));
    }
}
