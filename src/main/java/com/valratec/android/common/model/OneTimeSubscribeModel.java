/*
 * Holds subscription dialog data: two image URLs, a show flag, a scene number and a template id.
 */
package com.valratec.android.common.model;

import java.io.Serializable;

public class OneTimeSubscribeModel implements Serializable {
    public String img_url;
    public String one_time_subscribe_img_url;
    public boolean one_time_subscribe_show_dialog_flag;
    public int scene;
    public String template_id;
}
