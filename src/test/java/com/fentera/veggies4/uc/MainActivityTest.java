/*
 * Starts MainActivity as Android would and checks what onCreate leaves behind: the game layout as
 * content, an Android platform and a Payment with its paymentuc set.
 */
package com.fentera.veggies4.uc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.fentera.util.platform.Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android launches MainActivity. README names this test as the way to start the program.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startSetsUpLayoutPlatformAndPayment() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content frame's first child is the static game layout, so setContentView was given
		// it.
		assertSame(MainActivity.getGameLayout(), content.getChildAt(0));
		assertTrue(Platform.platform.getEditText() instanceof AndroidInputComponent);
		assertTrue(Platform.platform.getHandler() instanceof AndroidHandler);
		// paymentuc is already set once start-up has run.
		assertNotNull(MainActivity.getPayment().paymentuc);
	}
}
