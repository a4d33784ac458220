/*
 * Checks MgInfo.parseJson on three answers. A full answer must fill every field, including head's
 * game_code and the id nested in qiHu_data. Null or empty text must give null, and an answer
 * without res_info must keep the body's mid and leave the response code null.
 */
package com.vellalin.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MgInfoTest {

	@Test
	public void fullAnswerFillsEveryField() {
		MgInfo info = MgInfo.parseJson("{\"head\":{\"game_code\":\"g1\"},\"body\":{\"mid\":\"100001\","
				+ "\"game_user_name\":\"uc_100001\",\"game_user_nickname\":\"玩家\","
				+ "\"qiHu_data\":{\"qihu_user_id\":\"q9\"}},"
				+ "\"res_info\":{\"response_code\":\"000\",\"response_msg\":\"success\"}}");
		assertEquals("g1", info.getGame_code());
		assertEquals("100001", info.getMid());
		assertEquals("uc_100001", info.getGame_user_name());
		assertEquals("玩家", info.getGame_user_nickname());
		assertEquals("q9", info.getQihooUserId());
		assertEquals("000", info.getResponse_code());
		assertEquals("success", info.getResponse_msg());
	}

	@Test
	public void emptyInputGivesNull() {
		assertNull(MgInfo.parseJson(null));
		assertNull(MgInfo.parseJson(""));
	}

	@Test
	public void answerWithoutResInfoLeavesResponseCodeNull() {
		// res_info is required, yet its absence must not lose the fields already read from the
		// body.
		MgInfo info = MgInfo.parseJson("{\"body\":{\"mid\":\"100001\"}}");
		assertEquals("100001", info.getMid());
		assertNull(info.getResponse_code());
	}
}
