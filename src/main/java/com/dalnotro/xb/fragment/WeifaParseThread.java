/*
 * Off the main thread, turns the violation array from MyCarWeifaCallback into CheWeiFaItem objects
 * and sums their fines and points. It writes the totals into the fragment's carInfo and saves it.
 * It then stores a summarized carExtend and sends message 1 to the fragment's handler.
 */
package com.dalnotro.xb.fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalnotro.xb.net.CarExtendDao;
import com.dalnotro.xb.net.LocalDbManager;
import com.dalnotro.xb.model.CheWeiFaItem;

import java.util.ArrayList;
import java.util.List;

class WeifaParseThread extends Thread {
       final MyCarWeifaCallback callback;
      private final JSONArray array;

     WeifaParseThread(MyCarWeifaCallback callback, JSONArray array) {
          this.callback = callback;
          this.array = array;
      }

     @Override
     public void run() {
          List<CheWeiFaItem> itemList = new ArrayList<CheWeiFaItem>();
          int totalScore = 0, totalFine = 0;
           for (Object obj : array) {
                   // Each element is cast to JSONObject, so the array has to hold objects only.
                   JSONObject jo = (JSONObject) obj;
                   CheWeiFaItem item = new CheWeiFaItem();
                   // Fields the reply doesn't supply are set to empty strings. wfxw fills both
                   // wfnr and wfxw, and wfbh goes into xh.
                   item.setCjjgmc("");
                   // getIntValue returns 0 for a missing key, so a missing fine or points value
                   // adds nothing to the totals.
                   item.setFkje(jo.getIntValue("fkje"));
                   item.setGxsj("");
                   item.setHphm(jo.getString("hphm"));
                   item.setHpzl(jo.getString("hpzl"));
                   item.setWfdz(jo.getString("wfdz"));
                   item.setWfjfs(jo.getIntValue("wfjfs"));
                   item.setWfnr(jo.getString("wfxw"));
                   item.setWfsj(jo.getString("wfsj"));
                   item.setWfxw(jo.getString("wfxw"));
                   item.setXh(jo.getString("wfbh"));
                   itemList.add(item);
                   // For example, two items with fines 200 and 100 and points 3 and 0 give
                   // totalFine 300, totalScore 3 and wfsl 2.
                   totalFine += item.getFkje();
                   totalScore += item.getWfjfs();
               }
           callback.fragment.carInfo.setWfjfs(totalScore);
           callback.fragment.carInfo.setWfsl(itemList.size());
           callback.fragment.carInfo.setFkje(totalFine);
           // carInfo is saved before summarizeAndSave runs, and the handler message is sent only
           // after both have finished.
           LocalDbManager.getInstance().saveCheInfo(callback.fragment.carInfo);
           callback.fragment.carExtend = CarExtendDao.getInstance().summarizeAndSave(
                         callback.fragment.carSimInfo, callback.fragment.saveDb, itemList);
           callback.fragment.handler.sendEmptyMessage(1);
       }
 }
