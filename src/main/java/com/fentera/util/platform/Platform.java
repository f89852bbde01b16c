package com.fentera.util.platform;

import com.fentera.util.ui.CCEditeText;
import com.fentera.util.ui.handler;

/**
 * What the game asks of the system it runs on. The start sets platform.
 */
public abstract class Platform {

	public static Platform platform;

	public abstract CCEditeText getEditText();

	public abstract handler getHandler();
}
