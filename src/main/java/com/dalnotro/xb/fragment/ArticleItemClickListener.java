package com.dalnotro.xb.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.quaralin.ui.Act_Article_show;
import com.dalnotro.xb.model.ArticleListItem;

/**
 * Opens an article of the list in the app when clickevent is below 2, otherwise jumpurl outside.
 */
class ArticleItemClickListener implements AdapterView.OnItemClickListener {
	final ArticleListFragment fragment;

	ArticleItemClickListener(ArticleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position - 1 skips the list header row
		ArticleListItem item = fragment.adapter.getItemAt(position - 1);
		// clickevent 0, 1 or negative opens the in-app article, passing the whole item as
		// "article". 2 and above opens jumpurl.
		if (item.clickevent < 2) {
			Intent intent = new Intent(fragment.activity, Act_Article_show.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("article", item);
			intent.putExtras(bundle);
			fragment.startActivity(intent);
			return;
		}
		// If no installed app handles the url's scheme, startActivity throws
		// ActivityNotFoundException.
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.jumpurl)));
	}
}
