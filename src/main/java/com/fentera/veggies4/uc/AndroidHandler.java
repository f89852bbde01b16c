/*
 * Runs UI work for the shared game code on the Android main thread. send creates and shows one
 * input field per row of position, and clear removes every view from the game layout. Both post an
 * empty message to a Handler bound to the main looper, so the view changes run on the UI thread
 * whatever thread calls them.
 */
package com.fentera.veggies4.uc;

import android.os.Handler;
import android.os.Message;

import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCEditeText;
import com.fentera.util.ui.handler;

public class AndroidHandler extends handler {
    @Override
    public void send(int index, final int position[][]) {
        Handler hand = new Handler(MainActivity.getActivity().getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                for (int i = 0; i < position.length; i++) {
                    CCEditeText editText = Platform.platform.getEditText();
                    // Each row is read as x, y, width, height, so every row needs at least four
                    // entries.
                    editText.init(position[i][0], position[i][1], position[i][2], position[i][3]);
                    editText.show();
                }
            }
        };
        hand.sendMessage(new Message());
    }

    @Override
    public void clear() {
        Handler hand = new Handler(MainActivity.getActivity().getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                MainActivity.getGameLayout().removeAllViews();
            }
        };
        hand.sendMessage(new Message());
    }
}
