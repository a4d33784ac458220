/*
 * Drives the whole call path in one run. It starts GameServer, takes AppActivity through its full
 * lifecycle and calls PlatformMogoouc as Lua would. After each call it settles the main looper, so
 * the HTTP answers arrive before the next step. The server is stopped in finally, even when a step
 * throws.
 */
package com.game.platform;

import com.raltelin.guaji_mir_lrch.uc.AppActivity;
import com.vellalin.AndroidHost;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the game's activity under Robolectric with the server stand-in, then does what the
 * game's Lua does: login, submitUserLoginInfo and pay, each Lua function handle's answer printed
 * by the Lua bridge stand-in. Run by the README's command only: surefire's default patterns
 * leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	@Test
	public void start() throws Exception {
		GameServer.start();
		try {
			// setup runs create, start and resume, so initPlatform has already run when login is
			// called.
			ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
			System.out.println("[game] started, running: " + !controller.get().isFinishing());
			System.out.println("[lua] PlatformMogoouc.login(1)");
			PlatformMogoouc.login(1);
			AndroidHost.settle();
			System.out.println("[lua] PlatformMogoouc.submitUserLoginInfo(10001, \"勇士\", 12, \"3\", \"三区\")");
			PlatformMogoouc.submitUserLoginInfo(10001, "勇士", 12, "3", "三区");
			AndroidHost.settle();
			System.out.println("[server got mid|server id] " + GameServer.getServerIds());
			System.out.println("[lua] PlatformMogoouc.pay(2, \"game-order-1\", 6, \"勇士\", \"3\")");
			PlatformMogoouc.pay(2, "game-order-1", 6, "勇士", "3");
			AndroidHost.settle();
			// Pause, stop and destroy run the forwarded lifecycle calls before the server goes
			// down.
			controller.pause().stop().destroy();
		} finally {
			GameServer.stop();
		}
	}
}
