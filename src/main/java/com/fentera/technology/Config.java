package com.fentera.technology;

/**
 * The pay channel of each operator, and whether statistics are sent.
 */
public class Config {

	public static int PAYMETHOD_UNKNOWN;
	public static int PAYMETHOD_YIDONG;
	public static int PAYMETHOD_LIANTONG;
	public static int PAYMETHOD_DIANXIN;

	public static boolean bTongji = true;
}
