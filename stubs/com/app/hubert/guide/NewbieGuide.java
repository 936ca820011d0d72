// Stand-in for NewbieGuide (com.app.hubert.guide, huburt-Hu, JitPack only; this app uses a fork with a shown-label check),
// which the registry does not serve:
// entry point: with(activity or fragment) starts a guide; hasShown tells whether a label's guide was shown.
package com.app.hubert.guide;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Builder;
import com.app.hubert.guide.core.Controller;

public class NewbieGuide {
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment.requireActivity());
    }

    /** whether the guide with this label has been shown on this device */
    public static boolean hasShown(Context context, String label) {
        return Controller.hasShown(context, label);
    }

    /** forgets that the guide with this label was shown */
    public static void resetLabel(Context context, String label) {
        Controller.resetLabel(context, label);
    }
}
