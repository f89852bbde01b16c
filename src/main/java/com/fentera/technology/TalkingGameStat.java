/*
 * Forwards named game-statistics events to the TalkingData game analytics SDK. collectTalkingGame
 * is the single entry point. It matches eventName against a fixed set of keys, prints a line to
 * standard output, and passes the first one or two elements of parames to a private helper. Most
 * helpers go through SimpleParamEvent, which sends a custom event carrying one key-value pair.
 * Level begin, success and failure go to TDGAMission instead, and jifei also reports a charge to
 * TDGAVirtualCurrency. No state is kept between calls.
 */
package com.fentera.technology;

import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class TalkingGameStat {

    /**
     * eventName must not be null, because equals is called on it. A name that matches no branch is
     * dropped with no output and no event. Each branch reads parames[0], and fufeiguankamingxi
     * also reads parames[1]. A shorter array throws ArrayIndexOutOfBoundsException in the println,
     * before anything is logged or sent for that call.
     */
    public static void collectTalkingGame(String eventName, String[] parames) {
        if (eventName.equals("jifei")) {
            System.out.println("购买计费道具＝" + parames[0]);
            jifei(parames[0]);
        } else if (eventName.equals("shoucijifei")) {
            System.out.println("首次购买计费道具＝" + parames[0]);
            shoucijifei(parames[0]);
        } else if (eventName.equals("fufeiguankamingxi")) {
            System.out.println("关卡＝" + parames[0] + "，付费明细＝" + parames[1]);
            fufeiguankamingxi(parames[0], parames[1]);
        } else if (eventName.equals("shoucifufeiguanka")) {
            System.out.println("首次付费关卡＝" + parames[0]);
            shoucifufeiguanka(parames[0]);
        } else if (eventName.equals("zuanshixiaohao")) {
            System.out.println("钻石消耗＝" + parames[0]);
            zuanshixiaohao(parames[0]);
        } else if (eventName.equals("jinbixiaohao")) {
            System.out.println("金币消耗＝" + parames[0]);
            jinbixiaohao(parames[0]);
        } else if (eventName.equals("guankakaishi")) {
            System.out.println("关卡开始＝" + parames[0]);
            guankakaishi(parames[0]);
        } else if (eventName.equals("guankachenggong")) {
            System.out.println("关卡成功＝" + parames[0]);
            guankachenggong(parames[0]);
        } else if (eventName.equals("guankashibai")) {
            System.out.println("关卡失败＝" + parames[0]);
            guankashibai(parames[0]);
        } else if (eventName.equals("guankaliushi")) {
            System.out.println("关卡流失＝" + parames[0]);
            guankaliushi(parames[0]);
        } else if (eventName.equals("guankashibaihou")) {
            System.out.println("关卡失败后＝" + parames[0]);
            guankashibaihou(parames[0]);
        } else if (eventName.equals("fuhuotongguan")) {
            System.out.println("复活通关＝" + parames[0]);
            fuhuotongguan(parames[0]);
        } else if (eventName.equals("guankadaoju")) {
            System.out.println("关卡使用道具＝" + parames[0]);
            guankadaoju(parames[0]);
        } else if (eventName.equals("kunnanguankakaishi")) {
            System.out.println("困难关卡开始＝" + parames[0]);
            kunnanguankakaishi(parames[0]);
        } else if (eventName.equals("kunnanguankachenggong")) {
            System.out.println("困难关卡成功＝" + parames[0]);
            kunnanguankachenggong(parames[0]);
        } else if (eventName.equals("kunnanguankashibai")) {
            System.out.println("困难关卡失败＝" + parames[0]);
            kunnanguankashibai(parames[0]);
        } else if (eventName.equals("meiriqiandao")) {
            System.out.println("每日签到＝" + parames[0]);
            meiriqiandao(parames[0]);
        } else if (eventName.equals("daojuxiaohao")) {
            System.out.println("游戏道具消耗＝" + parames[0]);
            daojuxiaohao(parames[0]);
        } else if (eventName.equals("xiedaishucai")) {
            System.out.println("关卡携带蔬菜＝" + parames[0]);
            xiedaishucai(parames[0]);
        } else if (eventName.equals("shucaishengxing")) {
            System.out.println("蔬菜升星=" + parames[0]);
            shucaishengxing(parames[0]);
        } else if (eventName.equals("dianjihuodong")) {
            System.out.println("点击活动＝" + parames[0]);
            dianjihuodong(parames[0]);
        } else if (eventName.equals("canyuhuodong")) {
            System.out.println("参与活动＝" + parames[0]);
            canyuhuodong(parames[0]);
        } else if (eventName.equals("xinshouyindao")) {
            System.out.println("新手引导＝" + parames[0]);
            xinshouyindao(parames[0]);
        } else if (eventName.equals("meirirenwu")) {
            System.out.println("每日任务＝" + parames[0]);
            meirirenwu(parames[0]);
        } else if (eventName.equals("youxigongneng")) {
            System.out.println("游戏功能＝" + parames[0]);
            youxigongneng(parames[0]);
        } else if (eventName.equals("dianjihuodong1")) {
            System.out.println("点击活动1＝" + parames[0]);
            dianjihuodong1(parames[0]);
        } else if (eventName.equals("canyuhuodong1")) {
            System.out.println("参与活动1＝" + parames[0]);
            canyuhuodong1(parames[0]);
        } else if (eventName.equals("huodongchaping")) {
            System.out.println("活动插屏图＝" + parames[0]);
            huodongchaping(parames[0]);
        }
    }

    /**
     * Wraps the value in a new single-entry map, so each custom event carries exactly one
     * parameter. For example, ("每日签到", "天数", "3") sends event 每日签到 with {天数=3}.
     */
    private static void SimpleParamEvent(String eventId, String paramName, String paramValue) {
        Map<String, String> kv = new HashMap<String, String>();
        kv.put(paramName, paramValue);
        TalkingDataGA.onEvent(eventId, kv);
    }

    /**
     * Reports the charge for the order id held in the static Payment.orderID before sending the
     * custom event. That field must therefore already hold the current order when the jifei event
     * arrives.
     */
    private static void jifei(String params) {
        TDGAVirtualCurrency.onChargeSuccess(Payment.orderID);
        SimpleParamEvent("购买计费道具", "计费点", params);
    }

    private static void shoucijifei(String params) {
        SimpleParamEvent("首次购买计费道具", "计费点", params);
    }

    /**
     * Puts the level and the charge point into the map key and value instead of using fixed keys.
     * For example, params0 "3" and params1 "7" give {关卡3=计费点7}, so each level produces its own
     * parameter name.
     */
    private static void fufeiguankamingxi(String params0, String params1) {
        Map<String, String> kv = new HashMap<String, String>();
        kv.put("关卡" + params0, "计费点" + params1);
        TalkingDataGA.onEvent("付费关卡明细", kv);
    }

    private static void shoucifufeiguanka(String params) {
        SimpleParamEvent("首次付费关卡", "关卡", params);
    }

    private static void zuanshixiaohao(String params) {
        SimpleParamEvent("钻石消耗", "钻石消耗", params);
    }

    private static void jinbixiaohao(String params) {
        SimpleParamEvent("金币消耗", "金币消耗", params);
    }

    private static void guankakaishi(String params) {
        TDGAMission.onBegin(params);
    }

    private static void guankachenggong(String params) {
        TDGAMission.onCompleted(params);
    }

    private static void guankashibai(String params) {
        // Reports the mission as failed with an empty cause string. The mission id is the raw
        // level parameter, the same id that guankakaishi and guankachenggong use.
        TDGAMission.onFailed(params, "");
    }

    /**
     * This helper is public, so it can also be called directly, and in that case the dispatcher's
     * console line is not printed.
     */
    public static void guankaliushi(String params) {
        SimpleParamEvent("关卡流失", "关卡", params);
    }

    private static void guankashibaihou(String params) {
        SimpleParamEvent("关卡失败后", "操作", params);

    }

    private static void fuhuotongguan(String params) {
        SimpleParamEvent("关卡失败复活通关", "关卡", params);

    }

    private static void guankadaoju(String params) {
        SimpleParamEvent("关卡使用道具", "关卡", params);

    }

    private static void kunnanguankakaishi(String params) {
        // The 困难 prefix keeps hard-mode missions separate from normal missions that have the same
        // parameter: "5" begins mission 困难5, not 5. The success and failure helpers below add the
        // same prefix, so their ids match this one.
        TDGAMission.onBegin("困难" + params);
    }

    private static void kunnanguankachenggong(String params) {
        TDGAMission.onCompleted("困难" + params);
    }

    private static void kunnanguankashibai(String params) {
        TDGAMission.onFailed("困难" + params, "");
    }

    private static void meiriqiandao(String params) {
        SimpleParamEvent("每日签到", "天数", params);

    }

    private static void daojuxiaohao(String params) {
        SimpleParamEvent("游戏道具消耗", "道具", params);

    }

    private static void xiedaishucai(String params) {
        SimpleParamEvent("关卡携带蔬菜", "蔬菜", params);

    }

    private static void shucaishengxing(String params) {
        SimpleParamEvent("蔬菜升星", "蔬菜", params);

    }

    private static void dianjihuodong(String params) {
        SimpleParamEvent("点击活动", "活动", params);

    }

    private static void canyuhuodong(String params) {
        SimpleParamEvent("参与活动", "活动", params);

    }

    private static void xinshouyindao(String params) {
        SimpleParamEvent("新手引导", "新手引导", params);

    }

    private static void meirirenwu(String params) {
        SimpleParamEvent("每日任务", "每日任务", params);

    }

    private static void youxigongneng(String params) {
        SimpleParamEvent("游戏功能", "游戏功能", params);

    }

    private static void dianjihuodong1(String params) {
        // Uses the same event id as canyuhuodong1, and the two differ only in the parameter key,
        // so clicks and participations are recorded under one event id with different parameter
        // names.
        SimpleParamEvent("登陆送豪礼活动", "点击活动", params);

    }

    private static void canyuhuodong1(String params) {
        SimpleParamEvent("登陆送豪礼活动", "参与活动", params);

    }

    private static void huodongchaping(String params) {
        SimpleParamEvent("活动插屏图", "活动列表", params);

    }

}
