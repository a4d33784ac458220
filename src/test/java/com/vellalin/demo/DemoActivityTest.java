package com.vellalin.demo;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageManager;

import com.vellalin.AndroidHost;
import com.vellalin.appserver.MGBaseAbstract;
import com.vellalin.mg.VellalinUc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

	private static int initCode(DemoActivity activity) {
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
	public void initWithoutRequiredMetaDataAnswers101() throws Exception {
		String packageName = RuntimeEnvironment.getApplication().getPackageName();
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(packageName).applicationInfo.metaData.remove("GAME_CODE");
		assertEquals(101, initCode(Robolectric.setupActivity(DemoActivity.class)));
	}
}
