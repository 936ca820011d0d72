// Stand-in for the Aliyun SLS Android SDK (com.aliyun.sls.android.sdk, not served by the registry):
// one log entry: key/value contents and a time.
package com.aliyun.sls.android.sdk.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class Log {
    private final Map<String, Object> content = new LinkedHashMap<>();

    public Log() {
        content.put("__time__", System.currentTimeMillis() / 1000);
    }

    public void PutContent(String key, String value) {
        if (key != null) content.put(key, value == null ? "" : value);
    }

    public Map<String, Object> GetContent() {
        return content;
    }
}
