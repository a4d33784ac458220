/*
 * Helpers that let tests drive the app on Robolectric's paused main looper. settle pumps the
 * looper until both the AsyncTask pool and the looper are quiet. The dialog helpers read
 * ShadowDialog's record of the dialogs shown. buttons and tap find and press the screen's buttons,
 * and saved reads the SDK's shared preferences. tap settles after its click, so a test can check
 * the results right away.
 */
package com.vellalin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.vellalin.common.Constants;
import com.vellalin.utils.Util;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * What the tests and the launchers do on Robolectric's paused main looper.
 */
public final class AndroidHost {

	/**
	 * Runs the main looper until the HTTP tasks and what they post are done, within ten seconds.
	 */
	public static void settle() throws InterruptedException {
		// The cast holds because AsyncTask.THREAD_POOL_EXECUTOR is a ThreadPoolExecutor, whose
		// active count and queue reveal pending HTTP work.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		long end = System.currentTimeMillis() + 10000;
		// Idle must be seen on two passes in a row, since a task that finishes between checks can
		// post new work; any busy pass resets the count to zero.
		for (int quiet = 0; quiet < 2;) {
			shadowOf(Looper.getMainLooper()).idle();
			// The 20 ms sleep gives background threads time to post their results to the looper.
			Thread.sleep(20);
			boolean idle = pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
					&& shadowOf(Looper.getMainLooper()).isIdle();
			quiet = idle ? quiet + 1 : 0;
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("the main looper did not settle in ten seconds");
			}
		}
	}

	/** The message of each dialog shown so far, from the index on, oldest first. */
	public static List<String> dialogMessages(int from) {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		List<String> messages = new ArrayList<String>();
		for (Dialog dialog : shown.subList(from, shown.size())) {
			messages.add(String.valueOf(shadowOf((AlertDialog) dialog).getMessage()));
		}
		return messages;
	}

	public static int dialogCount() {
		return ShadowDialog.getShownDialogs().size();
	}

	/** The screen's buttons, in the order they are laid out. */
	public static List<Button> buttons(Activity activity) {
		// The first child of the content view is the layout that holds the buttons; only its
		// direct Button children are collected.
		ViewGroup frame = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content))
				.getChildAt(0);
		List<Button> buttons = new ArrayList<Button>();
		for (int i = 0; i < frame.getChildCount(); i++) {
			View child = frame.getChildAt(i);
			if (child instanceof Button) {
				buttons.add((Button) child);
			}
		}
		return buttons;
	}

	/** Taps the button with that text and waits until what it started is done. */
	public static void tap(Activity activity, String text) throws InterruptedException {
		for (Button button : buttons(activity)) {
			if (text.contentEquals(button.getText())) {
				button.performClick();
				settle();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** What the SDK saved under mg_prefix_ and the key. */
	public static String saved(String key) {
		return Util.getValueFromSharedPreferencesSave(Constants.MG_PREFIX_STR + key,
				RuntimeEnvironment.getApplication());
	}
}
