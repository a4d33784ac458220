/*
 * Tests PlatformMogoouc as Lua sees it, with GameServer running for the whole class. Each test
 * builds AppActivity under Robolectric, calls the platform's entry points and settles the main
 * looper. It then compares what Cocos2dxLuaJavaBridge recorded, what GameServer received or what
 * the SDK holds. Entries recorded by earlier tests stay in the bridge's list, so lua() returns
 * only the tail that its own action added.
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.vellalin.AndroidHost.saved;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import com.raltelin.guaji_mir_lrch.uc.AppActivity;
import com.vellalin.AndroidHost;

import gameserver.GameServer;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlatformMogooucTest {

	@BeforeClass
	public static void startServer() throws Exception {
		GameServer.start();
	}

	@AfterClass
	public static void stopServer() {
		GameServer.stop();
	}

	/** Runs the action with System.exit refused; gives the status asked for, or null. */
	private static Integer exitStatus(Runnable action) {
		// A one-element array lets the anonymous SecurityManager write the status back out.
		final Integer[] status = {null};
		// checkExit records the code and throws, so System.exit cannot end the test JVM;
		// checkPermission allows everything else, so the action runs normally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			action.run();
		} finally {
			// The manager is removed in finally so that later tests run without it, even when the
			// action throws.
			System.setSecurityManager(null);
		}
		return status[0];
	}

	/** What Lua received from the action on. */
	private static List<String> lua(Runnable action) throws InterruptedException {
		// The size taken before the action marks where this action's entries start in the shared
		// list.
		int before = Cocos2dxLuaJavaBridge.getCalls().size();
		action.run();
		// Settling first lets the HTTP tasks and the main-looper posts finish, so their Lua calls
		// are already in the list.
		AndroidHost.settle();
		List<String> calls = Cocos2dxLuaJavaBridge.getCalls();
		return calls.subList(before, calls.size());
	}

	private static AppActivity signedIn() throws InterruptedException {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		// login(1) is settled inside lua(), so the account is saved before the activity is
		// returned.
		lua(() -> PlatformMogoouc.login(1));
		return activity;
	}

	@Test
	public void startInitialisesThePlatformAndKeepsRunning() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		assertSame(activity, PlatformMogoouc.getGameActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void initFailureFinishesTheActivityAndEndsTheProcess() {
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		// Removing CP_CODE from the manifest meta-data makes init fail; the test expects exit
		// status 0 and a finishing activity.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(packageName).applicationInfo.metaData.remove("CP_CODE");
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class);
		assertEquals(Integer.valueOf(0), exitStatus(() -> controller.create()));
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void loginAnswersLuaWithMidAndTokenAndReleasesIt() throws Exception {
		Robolectric.setupActivity(AppActivity.class);
		List<String> received = lua(() -> PlatformMogoouc.login(11));
		// The answer is success|mid|token, matching what the SDK saved, and the handle is released
		// right after it.
		assertEquals(Arrays.asList("lua function 11 <- success|" + saved("mid") + "|" + saved("token"),
				"lua function 11 released"), received);
	}

	@Test
	public void logoutWithNobodySignedInAnswersFail() throws Exception {
		Robolectric.setupActivity(AppActivity.class);
		int before = Cocos2dxLuaJavaBridge.getCalls().size();
		PlatformMogoouc.logout(12);
		// The SDK answers on the UI thread; Lua is entered only from the GL view's queue.
		assertEquals(before, Cocos2dxLuaJavaBridge.getCalls().size());
		// lua(() -> {}) only settles the looper, which collects the answers that logout queued.
		assertEquals(Arrays.asList("lua function 12 <- fail|nobody is signed in",
				"lua function 12 released"), lua(() -> {}));
	}

	@Test
	public void submitUserLoginInfoSendsServerIdAndRoleData() throws Exception {
		signedIn();
		lua(() -> PlatformMogoouc.submitUserLoginInfo(42, "勇士", 7, "3", "三区"));
		List<String> got = GameServer.getServerIds();
		// The server records mid|server id; the last entry must be this account's mid with server
		// "3".
		assertEquals(saved("mid") + "|3", got.get(got.size() - 1));
		// Role id and level reach the SDK's extend data as strings: 42 becomes "42" and 7 becomes
		// "7".
		assertEquals("42", UCGameSDK.defaultSDK().getExtendData().getString("roleId"));
		assertEquals("7", UCGameSDK.defaultSDK().getExtendData().getString("roleLevel"));
	}

	@Test
	public void payAnswersLuaFailWhenUnpaidAndSuccessWhenPaid() throws Exception {
		signedIn();
		// The pay result starts unpaid, so the first pay answers fail; setPayResult(0) makes the
		// next pay succeed with an empty message.
		assertEquals("lua function 21 <- fail|支付失败",
				lua(() -> PlatformMogoouc.pay(21, "game-order", 6, "勇士", "3")).get(0));
		UCGameSDK.defaultSDK().setPayResult(0);
		assertEquals("lua function 22 <- success|",
				lua(() -> PlatformMogoouc.pay(22, "game-order", 6, "勇士", "3")).get(0));
	}

	@Test
	public void exitGameFinishesTheActivityAndEndsTheProcess() throws Exception {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		// exitGame must ask System.exit for status 0 and finish the activity.
		assertEquals(Integer.valueOf(0), exitStatus(() -> PlatformMogoouc.exitGame(31)));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void changeAccountTipOnTheCurrentActivityCallsLuaSwitchAccount() throws Exception {
		Robolectric.setupActivity(AppActivity.class);
		Activity current = Robolectric.setupActivity(Activity.class);
		// The dialog must be built on the activity set as current, not on AppActivity. The
		// dialog's context wraps that activity, so the test compares the base context.
		PlatformMogoouc.setCurrentActivity(current);
		PlatformMogoouc.changeAccountTip();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertSame(current, ((ContextWrapper) dialog.getContext()).getBaseContext());
		// Pressing the positive button calls the Lua global switchAccount with an empty argument.
		assertEquals(Arrays.asList("lua global switchAccount <- "),
				lua(() -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()));
	}

	@Test
	public void clipTextIsTheClipboardsTextOrEmpty() {
		AppActivity activity = Robolectric.setupActivity(AppActivity.class);
		// An empty clipboard reads as an empty string, not as null.
		assertEquals("", AppUtils.getClipText());
		((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
				.setPrimaryClip(ClipData.newPlainText("", "邀请码123"));
		assertEquals("邀请码123", AppUtils.getClipText());
	}

	@Test
	public void destroyRemovesTheFloatButton() throws Exception {
		ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
		lua(() -> PlatformMogoouc.login(41));
		// Login shows the float button, and the forwarded onDestroy must remove it.
		assertTrue(UCGameSDK.defaultSDK().isFloatButtonShown());
		controller.pause().stop().destroy();
		assertFalse(UCGameSDK.defaultSDK().isFloatButtonShown());
	}
}
