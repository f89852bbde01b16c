package com.tendcloud.tenddata;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the TalkingData statistics service, which is not served here. Each call of this
 * package is printed and kept in events as its method's name and arguments, joined by spaces.
 */
public class TalkingDataGA {

	public static final List<String> events = new ArrayList<String>();

	public static void onEvent(String eventId, Map<String, ?> params) {
		record("onEvent", eventId, params);
	}

	static void record(String method, Object... args) {
		StringBuilder sb = new StringBuilder(method);
		for (Object arg : args) {
			sb.append(' ').append(arg);
		}
		System.out.println(sb);
		events.add(sb.toString());
	}
}
