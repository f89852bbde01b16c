/*
 * Provides a single-line text input placed at absolute coordinates over the game view. init builds
 * the EditText inside a LinearLayout that is sized and placed from its arguments. show attaches
 * that layout to the game layout, and getText reads the typed text. Both show and getText need
 * init to have run first, because text and layout are only assigned there.
 */
package com.fentera.veggies4.uc;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.fentera.util.ui.CCEditeText;

public class AndroidInputComponent extends CCEditeText {

    EditText text;

    static final int defaultFont = 12;

    LinearLayout layout;

    public AndroidInputComponent(Context context) {

    }

    @Override
    public void init(int x, int y, int w, int h) {
        text = new EditText(MainActivity.getActivity().getContext());
        text.setBackgroundColor(Color.RED);
        text.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        text.setBackgroundColor(Color.TRANSPARENT);
        text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        text.setSingleLine(true);
        text.setTextColor(Color.WHITE);
        text.setPadding(2, 0, 2, 0);
        layout = new LinearLayout(MainActivity.getActivity().getContext());
        // AbsoluteLayout.LayoutParams takes width, height, x, y, so init's x, y, w, h are
        // reordered here.
        layout.setLayoutParams(new AbsoluteLayout.LayoutParams(w, h, x, y));
        text.setTextSize(defaultFont);
        layout.addView(text);
    }

    @Override
    public void show() {
        MainActivity.getGameLayout().addView(layout);
    }

    @Override
    public String getText() {
        return text.getText().toString();
    }
}
