/*
 * Looks up resources by name at run time through Resources.getIdentifier, within the application's
 * own package.
 */
package com.vellalin.utils;

import android.content.Context;

public class ResourceUtil {

	/**
	 * The id of the application's drawable of that name, or 0 when there is none.
	 */
	public static int getDrawableId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}
}
