/*
 * Reads the current clipboard text through the activity that PlatformMogoouc holds, and returns an
 * empty string when the clipboard has no text.
 */
package com.game.platform;

import android.content.Context;
import android.text.ClipboardManager;

public class AppUtils {
	
	public static String getClipText(){
		ClipboardManager clipboard = (ClipboardManager) PlatformMogoouc.getGameActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		// An empty clipboard yields no text
		CharSequence text = clipboard.getText();
		return text == null ? "" : text.toString();
	}

}
