/*
 * Chooses a background display state from whether animation is on and a background task status
 * string.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.StateEnum;

public class CommonChangeBgMo extends BaseReqModel {
    /**
     * Without animation the result is always VIEW. With animation, SUCCESS or FAIL map to REPLACE,
     * RUNNING maps to REVIEW, and any other status, including null, maps to VIEW.
     */
    public static String resolveBgState(boolean isAnimationOpen, String bgState){
        if (isAnimationOpen
                && (TextUtils.equals(bgState, "SUCCESS")
                    || TextUtils.equals(bgState, "FAIL"))) {
            //快拍结束  && 动态背景开启
            return StateEnum.REPLACE.name;
        } else if (isAnimationOpen && (TextUtils.equals(bgState, "RUNNING"))) {
            //审核 && 动态背景开启
            return StateEnum.REVIEW.name;
        } else {
            //默认样式
            return StateEnum.VIEW.name;
        }
    }

}
