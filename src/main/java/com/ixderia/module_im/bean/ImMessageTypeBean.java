/*
 * Pairs a message type code with a version number, both set once by the constructor.
 */
package com.ixderia.module_im.bean;

import com.lornelio.malt.api.model.BaseReqModel;

public class ImMessageTypeBean extends BaseReqModel {
    public String code;
    public int version;

    public ImMessageTypeBean(String code, int version) {
        this.code = code;
        this.version = version;
    }
}
