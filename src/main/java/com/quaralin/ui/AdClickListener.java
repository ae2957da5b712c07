/*
 * On a splash tap, packs the current ad item under the key "aditem" into the start screen's
 * mainIntent, so it travels with that intent when it is launched.
 */
package com.quaralin.ui;

import android.os.Bundle;
import android.view.View;

class AdClickListener implements View.OnClickListener {
    final AdBannerCallback listener;

    AdClickListener(final AdBannerCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A null ad item adds nothing to the intent.
        if (this.listener.activity.adItem != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("aditem", this.listener.activity.adItem);
            listener.activity.mainIntent.putExtras(bundle);
        }
    }
}
