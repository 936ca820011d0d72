// Stand-in for the Aliyun SLS Android SDK (com.aliyun.sls.android.sdk, not served by the registry):
// log entries with their topic and source, as the log service's JSON.
package com.aliyun.sls.android.sdk.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogGroup {
    private final String topic;
    private final String source;
    private final List<Log> logs = new ArrayList<>();

    public LogGroup(String topic, String source) {
        this.topic = topic;
        this.source = source;
    }

    public void PutLog(Log log) {
        if (log != null) logs.add(log);
    }

    public List<Log> getLogs() {
        return logs;
    }

    public String LogGroupToJsonString() {
        try {
            JSONObject group = new JSONObject();
            group.put("__topic__", topic == null ? "" : topic);
            group.put("__source__", source == null ? "" : source);
            JSONArray array = new JSONArray();
            for (Log log : logs) {
                JSONObject o = new JSONObject();
                for (Map.Entry<String, Object> e : log.GetContent().entrySet()) o.put(e.getKey(), e.getValue());
                array.put(o);
            }
            group.put("__logs__", array);
            return group.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
