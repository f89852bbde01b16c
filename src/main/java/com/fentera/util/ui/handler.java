package com.fentera.util.ui;

/**
 * Shows one input field for each rect of x, y, width and height, and removes them again.
 */
public abstract class handler {

	public abstract void send(int index, int position[][]);

	public abstract void clear();
}
