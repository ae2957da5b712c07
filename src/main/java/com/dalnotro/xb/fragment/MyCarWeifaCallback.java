/*
 * Routes the reply of a vehicle violation query for MyCarWeifaFragment. Every path first ends the
 * loading state. A null reply shows the summary. A non-zero errCode reports the message to the
 * user and to the host listener. A reply without a resultData array clears the stored fine
 * figures. An array is handed to WeifaParseThread for parsing off the main thread. Network errors
 * stop loading and show the summary.
 */
package com.dalnotro.xb.fragment;

import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalnotro.xb.net.CarExtendDao;
import com.dalnotro.xb.net.ResultCallback;

class MyCarWeifaCallback implements ResultCallback<JSONObject> {
       final MyCarWeifaFragment fragment;

     @Override
      public void onStart() {
     }

     MyCarWeifaCallback(final MyCarWeifaFragment myCarWeifaFragment) {
        fragment = myCarWeifaFragment;
     }

     @Override
     public void onSuccess(final JSONObject resp) {
          fragment.finishLoading();
           if (resp == null) {
                  fragment.showSummary();
                  return;
                }

            // Any errCode other than "0" counts as a failure, and the same msg text goes to the
            // toast, the result label and the listener.
            String errCode = resp.getString("errCode");
            if (!errCode.equals("0")) {
                  String msg = resp.getString("msg");
                  Toast.makeText(fragment.activity, msg, Toast.LENGTH_LONG).show();
                  fragment.listView.setPullLoadEnable(false);
                  fragment.tvResultText.setText(resp.getString("msg"));
                  fragment.listener.onError(resp.getString("msg"));
                   return;
                }
          // A successful reply with no resultData array means nothing is outstanding: the car's
          // stored fine stats are cleared, load-more is turned off and carExtend is passed to the
          // listener.
          JSONArray array = resp.getJSONArray("resultData");
           if (array == null) {
                   CarExtendDao.getInstance().clearFineStats(fragment.carInfo,
                                 fragment.carExtend);
                   fragment.listView.setPullLoadEnable(false);
                   fragment.listener.onCarExtendLoaded(fragment.carExtend);
                   fragment.tvResultText.setText("恭喜您，没有查到未处理违章");
                  return;
              }
          // Parsing and saving run on their own thread, which reports back through the fragment's
          // handler with message 1.
          new WeifaParseThread(this, array).start();
     }

     @Override
     public void onError(Exception ex, String message) {
          fragment.finishLoading();
          fragment.listView.setPullLoadEnable(false);
          fragment.showSummary();
       }

     @Override
     public void onProgress(final long current, final long total, final boolean isUploading) {
          // Progress only shows the loading view and hides the failure view; the byte counts are
          // not used.
          fragment.loadingView.setVisibility(View.VISIBLE);
          fragment.failView.setVisibility(View.GONE);
       }
 }
