// Stand-in for LQREmojiLibrary (com.github.GitLqr:LQREmojiLibrary, not served): only the members the project calls.
package com.lqr.emoji;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/** One category tab of the emotion panel: its icon, centred. */
public class EmotionTab extends RelativeLayout {

    public EmotionTab(Context context, int iconResId) {
        super(context);
        setLayoutParams(new LinearLayout.LayoutParams(LQREmotionKit.dip2px(50f), LinearLayout.LayoutParams.MATCH_PARENT));
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconResId);
        LayoutParams lp = new LayoutParams(LQREmotionKit.dip2px(24f), LQREmotionKit.dip2px(24f));
        lp.addRule(CENTER_IN_PARENT);
        addView(icon, lp);
    }
}
