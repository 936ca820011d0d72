// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by the registry):
// where a consultation comes from, as the agent sees it (the page's uri and title, and custom information).
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class ConsultSource implements Serializable {
    public String uri;
    public String title;
    public String custom;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
