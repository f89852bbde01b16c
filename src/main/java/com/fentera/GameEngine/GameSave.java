package com.fentera.GameEngine;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Something whose data GameRecord saves to and loads from a file.
 */
public interface GameSave {

	void writefile(ObjectOutputStream oos) throws Exception;

	void loadfile(ObjectInputStream ois) throws Exception;
}
