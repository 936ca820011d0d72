/*
 * Shows and dismisses dialogs only while the activity behind the dialog's context is still usable,
 * unwrapping ContextThemeWrapper layers to find that activity; a failed show is logged through
 * Logger2 instead of thrown.
 */
package com.lornelio.malt.updatepluginlib.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

public class DialogUtils {

	public static void showDialog(Dialog dialog) {
		if (dialog != null && !dialog.isShowing()) {
			if (isActivityValid(getActivity(dialog))) {
				dialog.show();
			} else {
				Logger2.debug("Dialog shown failed:%s", "The Dialog bind's Activity was recycled or finished!");
			}
		}
	}

	private static boolean isActivityValid(Activity activity) {
		return activity != null && !activity.isFinishing() && !activity.isDestroyed();
	}

	private static Activity getActivity(Dialog dialog) {
		Activity activity = null;
		Context context = dialog.getContext();
		// Unwraps nested wrappers until an Activity turns up; any other context type, such as an
		// application context, ends the loop with null.
		while (true) {
			if (context instanceof Activity) {
				activity = (Activity) context;
				break;
			}
			if (context instanceof ContextThemeWrapper) {
				context = ((ContextThemeWrapper) context).getBaseContext();
				continue;
			}
			break;
		}
		return activity;
	}

	public static void dismissDialog(Dialog dialog) {
		if (dialog != null && dialog.isShowing()) {
			Activity activity = getActivity(dialog);
			// Unlike showDialog, this checks only isFinishing and not isDestroyed.
			if (activity != null && !activity.isFinishing()) {
				dialog.dismiss();
			}
		}
	}
}
