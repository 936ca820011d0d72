package com.ixderia.qiyu_service;

import java.io.Serializable;

/**
 * One entry of the user data that goes to the customer service as a JSON list: its key, its value
 * and, for entries shown to the agent, a caption (label).
 */
public class UpQiyuInfoMo implements Serializable {

    public String key;
    public String value;
    public String label;

    public UpQiyuInfoMo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public UpQiyuInfoMo(String key, String value, String label) {
        this(key, value);
        this.label = label;
    }
}
