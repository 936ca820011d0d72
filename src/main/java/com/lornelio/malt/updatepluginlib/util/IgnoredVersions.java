/*
 * Persists the version codes the user chose to skip as a string set in the private
 * update_preference file, reached through ActivityStack's application context, so
 * ActivityStack.init must have run first.
 */
package com.lornelio.malt.updatepluginlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

public class IgnoredVersions {

	public static Set<String> getIgnoredVersions() {
		return getPreferences().getStringSet("ignoreVersions", new HashSet<String>());
	}

	public static void addIgnoredVersion(int versionCode) {
		// Copy: the set returned by getStringSet must not be modified in place
		Set<String> versions = new HashSet<String>(getIgnoredVersions());

		// Codes are stored as decimal strings, e.g. 105 becomes "105"; a code already present
		// causes no write.
		String version = String.valueOf(versionCode);
		if (!versions.contains(version)) {
			versions.add(version);
			getPreferences().edit().putStringSet("ignoreVersions", versions).apply();
		}
	}

	private static android.content.SharedPreferences getPreferences() {
		return ActivityStack.getInstance().getAppContext().getSharedPreferences("update_preference", Context.MODE_PRIVATE);
	}
}
