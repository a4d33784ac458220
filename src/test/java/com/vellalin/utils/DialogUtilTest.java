/*
 * Checks DialogUtil through Robolectric's shadow of the AlertDialog it builds. The first test
 * covers the title, message, button labels, the confirm callback and closeDialog, and the second
 * covers the custom title view with its close icon. The confirm label is expected on
 * BUTTON_NEGATIVE and the cancel label on BUTTON_POSITIVE, so changing which slot DialogUtil fills
 * breaks these asserts.
 */
package com.vellalin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

	/**
	 * JUnit makes a new test instance for each test method, so each test gets a fresh Activity.
	 */
	private final Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void showsTitleMessageAndButtonsInTheirSlotsAndCloses() {
		List<String> clicked = new ArrayList<String>();
		DialogUtil util = new DialogUtil(activity, "标题", "内容");
		util.setConfirmListener("确定", (d, which) -> clicked.add("confirm"));
		util.setCancelListener("取消", (d, which) -> clicked.add("cancel"));
		util.show();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("标题", shadowOf(dialog).getTitle());
		assertEquals("内容", shadowOf(dialog).getMessage());
		assertEquals("确定", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// AlertDialog delivers button clicks as a Handler message, so the main looper must be
		// idled before the listener has run and clicked can be checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[confirm]", clicked.toString());
		// Shown again so that closeDialog is tested on a dialog that is up; the check reads
		// whichever dialog was shown last.
		util.show();
		util.closeDialog();
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void customTitleShowsTitleAndCloseIcon() {
		boolean[] closed = {false};
		DialogUtil util = new DialogUtil(activity, "标题", "内容");
		// With true, DialogUtil must build a custom title view holding a TextView with the title
		// at child 0 and an ImageView at child 1 whose click calls this listener.
		util.isCutomTitle(true, v -> closed[0] = true);
		util.show();
		ViewGroup title = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getCustomTitleView();
		assertEquals("标题", ((TextView) title.getChildAt(0)).getText().toString());
		ImageView close = (ImageView) title.getChildAt(1);
		// The id must be nonzero, since 0 is never a valid resource id; the close icon's
		// background must then have been created from that same drawable.
		int icon = ResourceUtil.getDrawableId(activity, "mg_ic_action_cancel");
		assertNotEquals(0, icon);
		assertEquals(icon, shadowOf(close.getBackground()).getCreatedFromResId());
		close.performClick();
		assertTrue(closed[0]);
	}
}
