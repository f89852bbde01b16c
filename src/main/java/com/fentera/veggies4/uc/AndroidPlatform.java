package com.fentera.veggies4.uc;

import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCEditeText;
import com.fentera.util.ui.handler;

/**
 * The platform on Android: input fields on MainActivity's game layout.
 */
public class AndroidPlatform extends Platform {

	private final AndroidHandler androidHandler = new AndroidHandler();

	@Override
	public CCEditeText getEditText() {
		return new AndroidInputComponent(MainActivity.getActivity().getContext());
	}

	@Override
	public handler getHandler() {
		return androidHandler;
	}
}
