/*
 * Off the main thread, saves the fetched violation items with the fragment's record, replaces
 * jszExtend with the record the save returns, then sends message 1 so the handler rebuilds the
 * views.
 */
package com.dalnotro.xb.fragment;

import com.dalnotro.xb.net.JszExtendDao;

import java.util.List;

class RenWeifaSaveThread extends Thread {
       final RenWeifaFragment fragment;
      private final List list;

      RenWeifaSaveThread(final RenWeifaFragment renWeifaFragment, final List list) {
           fragment = renWeifaFragment;
           this.list = list;
      }

      @Override
      public void run() {
            fragment.jszExtend.setGxsj(fragment.updateTime);
            fragment.jszExtend = JszExtendDao.getInstance().saveExtendWithItems(fragment.jszExtend,
                         fragment.refresh, list);
            fragment.handler.sendEmptyMessage(1);
      }
  }
