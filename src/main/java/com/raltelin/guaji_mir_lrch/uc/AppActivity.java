/*
 * Launches the game: onCreate hands the activity to PlatformMogoouc, and each later lifecycle
 * stage is then forwarded to it.
 */
package com.raltelin.guaji_mir_lrch.uc;

import android.app.Activity;
import android.os.Bundle;

import com.game.platform.PlatformMogoouc;

/**
 * The game's start: hands itself to the platform layer and forwards its lifecycle.
 */
public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PlatformMogoouc.initPlatform(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformMogoouc.onResume();
	}

	@Override
	protected void onPause() {
		// Pause and destroy reach the platform before the superclass runs, the reverse of resume,
		// where the platform is called after it.
		PlatformMogoouc.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		PlatformMogoouc.onDestroy();
		super.onDestroy();
	}
}
