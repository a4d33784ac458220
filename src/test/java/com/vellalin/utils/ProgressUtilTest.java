/*
 * Exercises ProgressUtil's three show overloads, setText and dismiss on a Robolectric activity,
 * reading the title, message and cancelable state back through the ProgressDialog shadow.
 */
package com.vellalin.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;

import com.raltelin.guaji_mir_lrch.uc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProgressUtilTest {

	private final Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void eachShowShowsADialogTheUserCannotCancel() {
		// One dialog for each overload: (activity, null), (activity, title, message) and the
		// resource-id form with a null last argument. Every one must be showing and not
		// cancelable.
		for (ProgressDialog pd : Arrays.asList(ProgressUtil.show(activity, null),
				ProgressUtil.show(activity, "标题", "内容"),
				ProgressUtil.show(activity, R.string.app_name, R.string.channel_code, null))) {
			assertTrue(pd.isShowing());
			assertFalse(shadowOf(pd).isCancelable());
		}
	}

	@Test
	public void intVariantReadsItsTextsFromResources() {
		ProgressDialog pd = ProgressUtil.show(activity, R.string.app_name, R.string.channel_code, null);
		// The texts are compared with getString of the same ids, so the test does not depend on
		// what the strings contain.
		assertEquals(activity.getString(R.string.app_name), shadowOf(pd).getTitle());
		assertEquals(activity.getString(R.string.channel_code), shadowOf(pd).getMessage());
	}

	@Test
	public void setTextChangesOnlyWhatIsNotNull() {
		ProgressDialog pd = ProgressUtil.show(activity, "标题", "内容");
		// A null title must leave the old title in place, while the non-null message replaces the
		// old one.
		ProgressUtil.setText(pd, null, "新内容", null);
		assertEquals("标题", shadowOf(pd).getTitle());
		assertEquals("新内容", shadowOf(pd).getMessage());
	}

	@Test
	public void dismissClosesAShowingDialogAndLeavesOthersAlone() {
		ProgressDialog pd = ProgressUtil.show(activity, "标题", "内容");
		ProgressUtil.dismiss(pd);
		assertFalse(pd.isShowing());
		// A second dismiss on a closed dialog and a dismiss of null must both return without
		// throwing; nothing else is asserted for them.
		ProgressUtil.dismiss(pd);
		ProgressUtil.dismiss(null);
	}
}
