package com.vellalin.demo;

import com.vellalin.AndroidHost;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the demo under Robolectric with the server stand-in, prints its buttons, taps those
 * named in -Dtap (comma separated, in order) and prints each dialog that a tap brings up and each
 * server id that the server stand-in receives. Run by
 * the README's start command only: surefire's default patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoLauncher {

	@Test
	public void start() throws Exception {
		GameServer.start();
		try {
			ActivityController<DemoActivity> controller = Robolectric.buildActivity(DemoActivity.class).setup();
			DemoActivity activity = controller.get();
			AndroidHost.buttons(activity).forEach(b -> System.out.println("[button] " + b.getText()));
			// Empty entries, such as the one between the commas of "a,,b", are skipped and tap
			// nothing.
			for (String name : System.getProperty("tap", "").split(",")) {
				if (!name.isEmpty()) {
					// The counts taken before the tap mark where this tap's own dialogs and server
					// ids start, so only what this tap caused is printed.
					int shown = AndroidHost.dialogCount();
					int sent = GameServer.getServerIds().size();
					System.out.println("[tap] " + name);
					AndroidHost.tap(activity, name);
					AndroidHost.dialogMessages(shown).forEach(m -> System.out.println("[dialog] " + m));
					GameServer.getServerIds().stream().skip(sent)
							.forEach(m -> System.out.println("[server got mid|server id] " + m));
				}
			}
			controller.pause().stop().destroy();
		} finally {
			// Stops the server even when a tap or the activity setup throws.
			GameServer.stop();
		}
	}
}
