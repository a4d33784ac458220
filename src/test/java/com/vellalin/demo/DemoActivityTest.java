/*
 * Tests the demo activity end to end against GameServer. Each test taps the screen's buttons
 * through AndroidHost, which settles the looper after each tap. It then checks the last dialog's
 * message, the values saved in shared preferences, what the server received or the SDK's state.
 * GameServer runs for the whole class and is stopped only inside the test of an unanswered login.
 */
package com.vellalin.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.vellalin.AndroidHost.saved;
import static org.robolectric.Shadows.shadowOf;

import cn.uc.gamesdk.UCGameSDK;

import com.vellalin.AndroidHost;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.mg.Vellalin;
import com.vellalin.mg.VellalinUc;

import gameserver.GameServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

	@BeforeClass
	public static void startServer() throws Exception {
		GameServer.start();
	}

	@AfterClass
	public static void stopServer() {
		GameServer.stop();
	}

	private static String lastDialog() {
		// Reads every dialog shown so far and keeps the newest, so it throws when none has been
		// shown.
		List<String> messages = AndroidHost.dialogMessages(0);
		return messages.get(messages.size() - 1);
	}

	private static DemoActivity signedIn() throws InterruptedException {
		DemoActivity activity = Robolectric.setupActivity(DemoActivity.class);
		AndroidHost.tap(activity, "登录");
		return activity;
	}

	private static int initCode(DemoActivity activity) {
		// The callback writes the code into the array; a result of 0 means the callback had not
		// run by the time mgInit returned.
		final int[] code = {0};
		MGBaseAbstract.getInstance(VellalinUc.class, activity, "YOUR_APP_ID", "YOUR_APP_KEY")
				.mgInit(activity, false, (c, msg) -> code[0] = c);
		return code[0];
	}

	@Test
	public void startShowsSixButtonsInOrderAndInitReaches200() {
		DemoActivity activity = Robolectric.setupActivity(DemoActivity.class);
		List<String> texts = new ArrayList<String>();
		AndroidHost.buttons(activity).forEach(b -> texts.add(b.getText().toString()));
		assertEquals(Arrays.asList("登录", "个人信息", "向平台发送服务器id", "注销", "退出", "商品支付"), texts);
		assertEquals(200, initCode(activity));
	}

	@Test
	public void getInstanceKeepsTheFirstInstance() {
		DemoActivity activity = Robolectric.setupActivity(DemoActivity.class);
		// The second call's class and keys are ignored, and the instance made first is returned.
		assertSame(MGBaseAbstract.getInstance(VellalinUc.class, activity, "YOUR_APP_ID", "YOUR_APP_KEY"),
				MGBaseAbstract.getInstance(Vellalin.class, activity, "other", "other"));
	}

	@Test
	public void initWithoutRequiredMetaDataAnswers101() throws Exception {
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(packageName).applicationInfo.metaData.remove("GAME_CODE");
		assertEquals(101, initCode(Robolectric.setupActivity(DemoActivity.class)));
	}

	@Test
	public void loginSavesTheServersAccountShowsItAndSubmitsRoleData() throws Exception {
		signedIn();
		// The account comes from the server: a numeric mid, a username of uc_ plus the mid, a
		// gameid equal to the app id, and a non-empty token.
		assertTrue(saved("mid").matches("[0-9]+"));
		assertEquals("uc_" + saved("mid"), saved("username"));
		assertEquals("YOUR_APP_ID", saved("gameid"));
		assertFalse(saved("token").isEmpty());
		// The success dialog joins mid and token with no separator between them: mid:<mid>token:
		// <token>.
		assertEquals("mid:" + saved("mid") + "token: " + saved("token"), lastDialog());
		// After login the demo submits its role data, so the SDK's roleId holds the demo's text.
		assertEquals("角色ID", UCGameSDK.defaultSDK().getExtendData().getString("roleId"));
		assertTrue(UCGameSDK.defaultSDK().isFloatButtonShown());
	}

	@Test
	public void loginThatTheServerDoesNotAnswerShowsVellalinError() throws Exception {
		// With the server stopped the token request fails, the error reaches onVellalinError and
		// nothing is saved; finally restarts the server for the tests that follow.
		GameServer.stop();
		try {
			signedIn();
			assertEquals("onVellalinError:网络异常", lastDialog());
			assertNull(saved("mid"));
		} finally {
			GameServer.start();
		}
	}

	@Test
	public void personalInfoShowsTheSavedAccount() throws Exception {
		AndroidHost.tap(signedIn(), "个人信息");
		assertEquals("get from share preference info: mid=" + saved("mid") + "  username:uc_"
				+ saved("mid"), lastDialog());
	}

	@Test
	public void sendServerIdPostsTheSavedMid() throws Exception {
		AndroidHost.tap(signedIn(), "向平台发送服务器id");
		List<String> got = GameServer.getServerIds();
		// The demo sends server id 1 with the saved mid, which the server records as mid|1.
		assertEquals(saved("mid") + "|1", got.get(got.size() - 1));
	}

	@Test
	public void switchAccountSignsInAgain() throws Exception {
		DemoActivity activity = signedIn();
		String firstMid = saved("mid");
		int shown = AndroidHost.dialogCount();
		AndroidHost.tap(activity, "注销");
		// The 注销 button switches account: first the switch dialog appears, then a new login dialog
		// with a different mid.
		assertEquals(Arrays.asList("switchAccount ok", "mid:" + saved("mid") + "token: " + saved("token")),
				AndroidHost.dialogMessages(shown));
		assertNotEquals(firstMid, saved("mid"));
	}

	@Test
	public void switchAccountBeforeSignInShowsTheError() throws Exception {
		AndroidHost.tap(Robolectric.setupActivity(DemoActivity.class), "注销");
		// Switching before anyone has signed in reaches onError with the SDK's message.
		assertEquals("onError:nobody is signed in", lastDialog());
	}

	@Test
	public void exitLogsOut() throws Exception {
		AndroidHost.tap(signedIn(), "退出");
		assertEquals("logout ok", lastDialog());
	}

	@Test
	public void destroyRemovesTheFloatButton() throws Exception {
		ActivityController<DemoActivity> controller = Robolectric.buildActivity(DemoActivity.class).setup();
		AndroidHost.tap(controller.get(), "登录");
		assertTrue(UCGameSDK.defaultSDK().isFloatButtonShown());
		controller.pause().stop().destroy();
		assertFalse(UCGameSDK.defaultSDK().isFloatButtonShown());
	}

	@Test
	public void payIsUnpaidByDefaultAndDismissesTheProgressDialog() throws Exception {
		DemoActivity activity = signedIn();
		int shown = AndroidHost.dialogCount();
		AndroidHost.tap(activity, "商品支付");
		assertEquals("error:支付失败", lastDialog());
		// The progress dialog that the pay showed first must be dismissed by the time the error
		// appears.
		assertFalse(ShadowDialog.getShownDialogs().get(shown).isShowing());
	}

	@Test
	public void paidOrderCompletesWithEmptyState() throws Exception {
		DemoActivity activity = signedIn();
		UCGameSDK.defaultSDK().setPayResult(0);
		AndroidHost.tap(activity, "商品支付");
		// A paid order completes with an empty state, while a pay result of -500 gives state 308.
		assertEquals("MgPayDialog onComplete state:", lastDialog());
	}

	@Test
	public void pendingPaymentCompletesWithState308() throws Exception {
		DemoActivity activity = signedIn();
		UCGameSDK.defaultSDK().setPayResult(-500);
		AndroidHost.tap(activity, "商品支付");
		assertEquals("MgPayDialog onComplete state:308", lastDialog());
	}

	@Test
	public void orderRefusedByTheServerShowsItsMessage() throws Exception {
		AndroidHost.tap(Robolectric.setupActivity(DemoActivity.class), "商品支付");
		// Without a login the server refuses the order, and its response message reaches
		// onVellaLinError.
		assertEquals("onVellaLinError:用户未登录,不能下单", lastDialog());
	}
}
