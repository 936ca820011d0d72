/*
 * Extends the binding response with the result of binding one baby to a lesson system: the system
 * name, the baby's names, a success message and a home animation whose download link is the only
 * part exposed.
 */
package com.lornelio.malt.api.model.dobby;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;

public class BindBabyLessonResultMo extends BabyBindSystemMo {
    private String systemName;
    private String babyName;
    private String babyNickName;
    private String toast;//绑定成功的提示信息

    private HomeAnimationMo homeAnimation;

    public String getSystemName() {
        return systemName;
    }

    /**
     * Prefers the nick name and falls back to the real name when the nick name is null or empty;
     * the result can still be null.
     */
    public String getBabyDisplayName() {
        return TextUtils.isEmpty(babyNickName) ? babyName : babyNickName;
    }

    public String getToast() {
        return toast;
    }

    public HomeAnimationMo getHomeAnimation()  {
        return homeAnimation;
    }

    public static class HomeAnimationMo extends BaseReqModel{
        private String imageUrl;
        private String imageType;
        private int imageWidth;
        private int imageHeight;
        private String downloadUrl;

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
