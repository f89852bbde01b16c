package com.fentera.veggies4.uc;

import android.content.Context;

import com.fentera.GameEngine.GameSave;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Saves a GameSave's data to a private file of the activity, and loads it back.
 */
public class GameRecord {

	public static void saveGame(String name, GameSave save) {
		try {
			ObjectOutputStream oos = new ObjectOutputStream(MainActivity.getActivity()
					.openFileOutput(name, Context.MODE_PRIVATE));
			try {
				save.writefile(oos);
			} finally {
				oos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves save as it is while no file of that name has been written.
	 */
	public static void loadGame(String name, GameSave save) {
		File file = MainActivity.getActivity().getFileStreamPath(name);
		if (!file.exists()) return;
		try {
			ObjectInputStream ois = new ObjectInputStream(MainActivity.getActivity().openFileInput(name));
			try {
				save.loadfile(ois);
			} finally {
				ois.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
