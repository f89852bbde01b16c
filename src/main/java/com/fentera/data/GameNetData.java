package com.fentera.data;

/**
 * Network state shared with the game.
 */
public class GameNetData {

	public static boolean payLock;
}
