/*
 * Keeps a record of pending orders in four parallel static lists (order id, numeric id, creation
 * time and an scid string) plus a map flagging scid values, all shared by every instance. addBuDan
 * appends one entry to each list and saves it through GameRecord under a fixed key. loadGame loads
 * that key and then prunes entries older than 48 hours. writefile and loadfile handle the five
 * collections in the same order, so a stream written by one can be read back by the other.
 * Payment.resume deletes the entry for the order just finished.
 */
package com.fentera.technology;

import com.fentera.GameEngine.GameSave;
import com.fentera.veggies4.uc.GameRecord;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BuDanData implements Serializable, GameSave{

	/**
	 * 172800000 ms is 2 × 24 × 3600 × 1000, that is 48 hours.
	 */
	private static final long delIntervalTime = 172800000L;
	/**
	 * Index-aligned with list_id, list_time and list_scl: position i in each describes the same
	 * order, so every add or remove must touch all four.
	 */
	public static List<String> list_orderId;
	
	public static List<Integer> list_id;
	// 计数时间戳
	public static List<Long> list_time;
	public static List<String> list_scl;
	/**
	 * Keys are non-empty scid values, set to true when such an order is added.
	 */
	public static HashMap<String, Boolean> map_scl_btn;
	
	static{
		
		list_orderId = new ArrayList<String>();
		list_id = new ArrayList<Integer>();
		list_time = new ArrayList<Long>();
		list_scl = new ArrayList<String>();
		map_scl_btn = new HashMap<String, Boolean>();
	}
	
	public void saveData() {
	}

	public void getData() {
	}
	
	// Records a new pending order and saves it
	public static void addBuDan(String orderId, int id, String scid) {
		list_orderId.add(orderId);
		list_id.add(id);
		list_scl.add(scid);
		list_time.add(System.currentTimeMillis());
		
		// An empty or null scid is still stored in list_scl but gets no map entry.
		if (scid != null && !scid.equals("")) {
			map_scl_btn.put(scid, true);
		}
		// The fields are static, so a throwaway instance saves the shared state.
		new BuDanData().saveGame();
	}
	
	public void saveGame() {
		GameRecord.saveGame("Veggies4_budan_2015", this);
	}
	
	public void loadGame() {
		GameRecord.loadGame("Veggies4_budan_2015", this);
		delOldOrder();
	}
	
	// Drops orders older than the valid interval
	private void delOldOrder() {
		
		if (list_orderId.size() == 0) return;
		
		// The copies let the static lists be cleared and rebuilt from only the surviving entries,
		// keeping all four aligned.
		List<String> t_list_orderId = new ArrayList<String>();
		List<Integer> t_list_id = new ArrayList<Integer>();
		List<Long> t_list_time = new ArrayList<Long>();
		List<String> t_list_scl = new ArrayList<String>();
	
		t_list_orderId.addAll(list_orderId);
		t_list_id.	addAll(list_id);
		t_list_time.addAll(list_time);
		t_list_scl.	addAll(list_scl);
		
		list_orderId.clear();
		list_id.	 clear();
		list_time.	 clear();
		list_scl.	 clear();
		
		long nowTime = System.currentTimeMillis();
		for (int i=0; i<t_list_time.size(); i++) {
			
			// Strictly younger entries survive; an age of 172,799,999 ms is kept, while
			// 172,800,000 ms is dropped.
			if (nowTime - t_list_time.get(i) < delIntervalTime) {
				
				list_orderId.add(t_list_orderId.get(i));
				list_id.add(t_list_id.get(i));
				list_time.add(t_list_time.get(i));
				list_scl.add(t_list_scl.get(i));
				
			} else {
				
				if (!t_list_scl.get(i).equals("")) {
					// The scid flag is removed only when the map holds true for it.
					if (map_scl_btn.get(t_list_scl.get(i))) {
						map_scl_btn.remove(t_list_scl.get(i));
					}
				}
			}
		}
		System.out.println("*****打印补单*****");
		for (int i = 0; i < list_orderId.size(); i++) {
			System.out.println("订单 = " + list_orderId.get(i) + "," + list_id.get(i) + ", " + list_time.get(i) + ", " +list_scl.get(i));
		}
		t_list_orderId.clear();
		t_list_id.	 clear();
		t_list_time.clear();
		t_list_scl.	 clear();
	}
	
	/**
	 * Must stay in the same order as loadfile reads.
	 */
	public void writefile(ObjectOutputStream oos) throws Exception {
		oos.writeObject(list_orderId);
		oos.writeObject(list_id);
		oos.writeObject(list_time);
		oos.writeObject(list_scl);
		oos.writeObject(map_scl_btn);
	}

	@SuppressWarnings("unchecked")
	public void loadfile(ObjectInputStream ois) throws Exception {
		// Each read replaces the static reference outright rather than filling the existing list.
		list_orderId = (List<String> )ois.readObject();
		list_id      = (List<Integer>)ois.readObject();
		list_time	 = (List<Long>   )ois.readObject();
		list_scl     = (List<String> )ois.readObject();
		map_scl_btn  = (HashMap<String, Boolean>)ois.readObject();
	}

	public String getSaveDataName() {
		return null;
	}

	
}
