/*
 * Checks the Android input fields end to end: the platform's handler places one field per rect on
 * the game layout, a field from getEditText is typed into and read back, and clear empties the
 * layout.
 */
package com.fentera.veggies4.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCEditeText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Input fields over the game layout, placed, read and cleared through the platform.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidHandlerTest {

	@Test
	public void fieldsArePlacedReadAndCleared() {
		Robolectric.buildActivity(MainActivity.class).setup();
		AbsoluteLayout game = MainActivity.getGameLayout();
		int[][] rects = { { 10, 20, 100, 30 }, { 5, 60, 80, 40 } };

		// Idling runs any work send posted before the layout is read; the fields appear in rect
		// order, each with its rect's x, y, width and height.
		Platform.platform.getHandler().send(0, rects);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(2, game.getChildCount());
		for (int i = 0; i < rects.length; i++) {
			LinearLayout field = (LinearLayout) game.getChildAt(i);
			AbsoluteLayout.LayoutParams at = (AbsoluteLayout.LayoutParams) field.getLayoutParams();
			assertEquals(rects[i][0], at.x);
			assertEquals(rects[i][1], at.y);
			assertEquals(rects[i][2], at.width);
			assertEquals(rects[i][3], at.height);
			EditText text = (EditText) field.getChildAt(0);
			assertTrue(text.isSingleLine());
			assertEquals(Color.WHITE, text.getCurrentTextColor());
			assertEquals(Color.TRANSPARENT, ((ColorDrawable) text.getBackground()).getColor());
		}

		// show adds the new field at once as child 2, after the two from send, and getText reads
		// its inner EditText.
		CCEditeText typed = Platform.platform.getEditText();
		typed.init(0, 0, 50, 20);
		typed.show();
		((EditText) ((LinearLayout) game.getChildAt(2)).getChildAt(0)).setText("abc");
		assertEquals("abc", typed.getText());

		// clear also removes the field that show added.
		Platform.platform.getHandler().clear();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, game.getChildCount());
	}
}
