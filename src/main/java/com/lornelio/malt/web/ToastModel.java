/*
 * Parses a toast request into its text and a duration in seconds, which is mapped to one of
 * Android's two toast lengths.
 */
package com.lornelio.malt.web;

import android.text.TextUtils;
import android.widget.Toast;

import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.util.GsonUtils;

public class ToastModel extends BaseReqModel {

    public String content;
    public int duration;

    public ToastModel(String stringIns) {
        ToastModel t = GsonUtils.fromJson(stringIns, ToastModel.class);
        if(t!=null){
            this.content = t.content;
            this.duration = t.duration;
        }
    }

    public boolean hasContent(){
        return !TextUtils.isEmpty(content);
    }

    /***
     * 分两个级别  2s及以下-短时显示  其他-长时显示
     */
    public int getDisplayLength(){
        // A duration of 2 or less, including 0 and negatives, gives LENGTH_SHORT; 3 gives
        // LENGTH_LONG.
        if(duration <= 2){
            return Toast.LENGTH_SHORT;
        }
        return Toast.LENGTH_LONG;
    }
}
