/*
 * Serializable pair of class-hour counts, scene and phonics, both starting at zero;
 * RoomRegisterModel holds one as sks_param.
 */
package com.valratec.android.common.model;

import java.io.Serializable;

public class SksParamModel implements Serializable {
    //场景课堂节数
    public int scene_class_hour = 0;
    //自然拼读课堂节数
    public int phonics_class_hour = 0;
}
