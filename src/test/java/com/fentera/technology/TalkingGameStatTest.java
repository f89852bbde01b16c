/*
 * Checks how TalkingGameStat.collectTalkingGame turns event names and arguments into TalkingData
 * calls, read from the stub's event list after a started game.
 */
package com.fentera.technology;

import static org.junit.Assert.assertEquals;

import com.fentera.veggies4.uc.MainActivity;
import com.tendcloud.tenddata.TalkingDataGA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Each named event reaches TalkingData as its branch says, from a started game.
 */
@RunWith(RobolectricTestRunner.class)
public class TalkingGameStatTest {

	@Test
	public void namedEventsAreRoutedAndUnknownOnesDropped() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// Cleared after start-up, so only the calls below are counted; jifei reports
		// Payment.orderID, which is set next.
		TalkingDataGA.events.clear();
		Payment.orderID = "o-7";

		TalkingGameStat.collectTalkingGame("fufeiguankamingxi", new String[] { "3", "5" });
		TalkingGameStat.collectTalkingGame("kunnanguankakaishi", new String[] { "12" });
		TalkingGameStat.collectTalkingGame("guankakaishi", new String[] { "12" });
		TalkingGameStat.collectTalkingGame("guankashibai", new String[] { "4" });
		TalkingGameStat.collectTalkingGame("jifei", new String[] { "2" });
		TalkingGameStat.collectTalkingGame("nosuchevent", new String[] { "1" });

		// guankashibai gives an empty cause, hence the trailing space; jifei gives two calls; an
		// unknown name gives none.
		assertEquals(Arrays.asList("onEvent 付费关卡明细 {关卡3=计费点5}", "onBegin 困难12", "onBegin 12",
				"onFailed 4 ", "onChargeSuccess o-7", "onEvent 购买计费道具 {计费点=2}"), TalkingDataGA.events);
	}
}
