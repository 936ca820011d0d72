// Stand-in for the PictureSelector 2.2.x classes (com.luck.picture.lib) that the served release v2.7.3-rc10 no longer has:
// loads a view animation resource.
package com.luck.picture.lib.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class OptAnimationLoader {
    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
