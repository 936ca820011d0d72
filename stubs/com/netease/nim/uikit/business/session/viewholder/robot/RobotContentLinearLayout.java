// Stand-in for NIM UIKit (com.netease.nim.uikit, not served by the registry):
// the row layout of robot messages; callers use only its view-id generator.
package com.netease.nim.uikit.business.session.viewholder.robot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class RobotContentLinearLayout extends LinearLayout {
    public RobotContentLinearLayout(Context context) {
        super(context);
    }

    public RobotContentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static class GenerateViewID {
        /** A view id that no other generated id uses. */
        public static int generateViewId() {
            return View.generateViewId();
        }
    }
}
