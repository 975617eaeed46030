package model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The saved progress of an app task (seconds used, activities still to visit), kept in PrefsStore as JSON. */
public class ReportRecord {
    private long duration;
    private List<String> activities;
    private String key;
    private String userId;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<String> getActivities() {
        return activities;
    }

    public void setActivities(List<String> activities) {
        this.activities = activities;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("duration", duration);
            json.put("key", key);
            json.put("userId", userId);
            if (activities != null) {
                json.put("activities", new JSONArray(activities));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static ReportRecord fromJson(String text) {
        ReportRecord record = new ReportRecord();
        try {
            JSONObject json = new JSONObject(text);
            record.duration = json.optLong("duration");
            record.key = json.optString("key", null);
            record.userId = json.optString("userId", null);
            JSONArray array = json.optJSONArray("activities");
            if (array != null) {
                record.activities = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    record.activities.add(array.optString(i));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return record;
    }
}
