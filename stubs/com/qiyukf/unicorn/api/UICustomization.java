// Stand-in for the NetEase Qiyu customer-service SDK (com.qiyukf.unicorn, not served by the registry):
// looks of the service screens.
package com.qiyukf.unicorn.api;

import java.io.Serializable;

public class UICustomization implements Serializable {
    public String rightAvatar;
    public String leftAvatar;
    public int titleBackgroundColor;
    public boolean hideLeftAvatar;
    public boolean hideRightAvatar;
}
