package com.fentera.veggies4.uc;

import android.os.Handler;
import android.os.Message;

import com.fentera.util.platform.Platform;
import com.fentera.util.ui.CCEditeText;
import com.fentera.util.ui.handler;

/**
 * Builds and removes the input views on the main looper, since Android views may only be touched
 * from the UI thread.
 */
public class AndroidHandler extends handler {
    @Override
    public void send(int index, final int postion[][]) {
        Handler hand = new Handler(MainActivity.getActivity().getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                for (int i = 0; i < postion.length; i++) {
                    CCEditeText temp = Platform.platform.getEditText();
                    temp.init(postion[i][0], postion[i][1], postion[i][2], postion[i][3]);
                    temp.show();
                }
            }
        };
        Message mess = new Message();
        hand.sendMessage(mess);
    }

    @Override
    public void clear() {
        Handler hand = new Handler(MainActivity.getActivity().getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Clears every child of the game layout, not just the views added by send.
                MainActivity.getGameLayout().removeAllViews();
            }
        };
        Message mess = new Message();
        hand.sendMessage(mess);
    }
}
