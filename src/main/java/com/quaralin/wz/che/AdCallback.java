package com.quaralin.wz.che;

import com.dalnotro.xb.http.RequestCallback;
import com.dalnotro.xb.jsonentity.ADListJson;

/**
 * The ads above the service grid; on failure the placeholder picture stays.
 */
class AdCallback implements RequestCallback<ADListJson> {
	final Frag_BangBan fragment;

	AdCallback(Frag_BangBan fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(ADListJson result) {
		// A reply arriving after the fragment was detached is ignored, so nothing touches views
		// that are gone.
		if (result != null && !result.isIserror() && fragment.isAdded())
			fragment.showGallery(result.getData());
	}

	@Override
	public void onFailure(Exception e, String msg) {
	}
}
