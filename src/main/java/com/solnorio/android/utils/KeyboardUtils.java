/*
 * Shows and hides the soft keyboard through InputMethodManager. Both hide variants return quietly
 * when the context or activity is null or the service cannot be fetched. showKeyboard waits 200 ms
 * on a Timer thread, so the EditText's window can be ready, then moves to the UI thread to request
 * focus and open the keyboard.
 */
package com.solnorio.android.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

public class KeyboardUtils {

	public static void hideKeyboard(Context context, EditText editText) {
		if (context != null) {
			InputMethodManager inputMethodManager = null;
			try {
				inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if (inputMethodManager != null) {
				inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
			}
		}
	}

	public static void hideKeyboard(Activity activity) {
		if (activity != null) {
			InputMethodManager inputMethodManager = null;
			try {
				inputMethodManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			} catch (Exception ex) {
				ex.printStackTrace();
			}

			if (inputMethodManager != null) {
				// The decor view's window token lets the keyboard close without knowing which view
				// has focus.
				inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
			}
		}
	}

	/**
	 * The context must be an Activity, because the timer task casts it to call runOnUiThread.
	 */
	public static void showKeyboard(final Context context, final EditText editText) {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Cancelling inside the task ends the Timer's background thread after this single
				// run.
				timer.cancel();
				((Activity)context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							if (editText != null) {
								// Focus is requested before showSoftInput, because the input
								// method only opens for a focused view.
								editText.setFocusable(true);
								editText.setFocusableInTouchMode(true);
								editText.requestFocus();
								InputMethodManager inputManager = (InputMethodManager)editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
								inputManager.showSoftInput(editText, 0);
							}
						} catch (Exception ignored) {

						}
					}
				});
			}
		}, 200);
	}

}
