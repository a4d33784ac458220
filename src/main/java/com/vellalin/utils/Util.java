/*
 * Static helpers over an Android context: a one-button alert, string storage in one private
 * shared-preferences file, manifest meta-data lookup and a connectivity check. Every read and
 * write of saved values goes through the file named by PREFERENCES_NAME, so keys from all callers
 * share one namespace.
 */
package com.vellalin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

public class Util {

	private static final String PREFERENCES_NAME = "vellalin";

	/**
	 * Shows the message in a dialog with one button that closes it.
	 */
	public static void alert(Context context, String message) {
		DialogUtil dialog = new DialogUtil(context, "提示", message);
		dialog.setConfirmListener("确定", null);
		dialog.show();
	}

	/**
	 * Null when nothing was saved under the key.
	 */
	public static String getValueFromSharedPreferencesSave(String key, Context context) {
		return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).getString(key, null);
	}

	/**
	 * Saves every string of the bundle under its own key.
	 */
	public static void sharedPreferencesSave(Bundle values, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCES_NAME,
				Context.MODE_PRIVATE).edit();
		for (String key : values.keySet()) {
			// A key that holds a non-string value reads as null from the Bundle, and putString
			// with null removes that key from the file.
			editor.putString(key, values.getString(key));
		}
		// commit blocks until the values are written, on whatever thread calls it.
		editor.commit();
	}

	/**
	 * The application's manifest meta-data value, or null when it is not there.
	 */
	public static Object getMetaData(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.get(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static boolean checkNet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo is null when there is no active network, and that counts as
		// offline.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
