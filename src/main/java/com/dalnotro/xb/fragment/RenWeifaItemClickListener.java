/*
 * Opens the violation detail screen for a tapped row. It copies the RenWeiFaItem's fields into a
 * ComWFItem and passes it as a serializable extra under the key "weifa".
 */
package com.dalnotro.xb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quaralin.ui.Act_WeifaInfo;
import com.dalnotro.xb.model.ComWFItem;
import com.dalnotro.xb.model.RenWeiFaItem;

class RenWeifaItemClickListener implements AdapterView.OnItemClickListener {
       final RenWeifaFragment fragment;

      RenWeifaItemClickListener(final RenWeifaFragment renWeifaFragment) {
           fragment = renWeifaFragment;
       }

      @Override
       public void onItemClick(final AdapterView<?> parent, final View view, final int position,
               final long id) {
            Intent intent = new Intent(fragment.activity, Act_WeifaInfo.class);
           // The adapter index is one less than the list position.
           final RenWeiFaItem violation = (RenWeiFaItem) fragment.adapter.getItem(position - 1);
            ComWFItem item = new ComWFItem();
            // The title masks jszh: it keeps the first seven characters, adds four asterisks, then
            // keeps the last four. For an 18-character value, indices 0 to 6 and 14 to 17 are kept
            // and the seven in between are hidden.
            item.setWftitle(violation.getJszh().substring(0, 7) + "****"
                         + violation.getJszh().substring(violation.getJszh().length() - 4));
            item.setWfxw(violation.getWfxw());
            // fkje is cast to int before it is stored in the ComWFItem.
            item.setFkje((int) violation.getFkje());
            item.setGxsj(violation.getGxsj());
            item.setType(1);
            item.setWfbh(violation.getWfbh());
            item.setWfdz(violation.getWfdz());
            item.setWfjfs(violation.getWfjfs());
            item.setWfnr(violation.getWfnr());
            item.setWfsj(violation.getWfsj());
            Bundle bundle = new Bundle();
            bundle.putSerializable("weifa", item);
            intent.putExtras(bundle);
            fragment.startActivity(intent);
       }
 }
