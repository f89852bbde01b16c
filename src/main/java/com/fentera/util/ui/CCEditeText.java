package com.fentera.util.ui;

/**
 * A text input field placed over the game at pixel coordinates.
 */
public abstract class CCEditeText {

	public abstract void init(int x, int y, int w, int h);

	public abstract void show();

	public abstract String getText();
}
