// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by the registry):
// the signed-in user as the service knows them (id, token and a JSON list of fields).
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class YSFUserInfo implements Serializable {
    public String userId;
    public String authToken;
    public String data;
}
