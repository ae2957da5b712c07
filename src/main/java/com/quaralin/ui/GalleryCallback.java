/*
 * On a non-empty ad list, replaces Frag_Main's gallery area with a GalleryFragment built from the
 * list, then hides the placeholder image. Errors are shown as a long toast.
 */
package com.quaralin.ui;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.dalnotro.xb.net.ResultCallback;
import com.dalnotro.xb.fragment.GalleryFragment;
import com.dalnotro.xb.jsonentity.ADListJson;

class GalleryCallback implements ResultCallback<ADListJson> {
    final Frag_Main fragment;

    GalleryCallback(final Frag_Main fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Exception e, String msg) {
        // Concatenating an empty string turns a null message into the text "null" instead of
        // passing null.
        Toast.makeText(this.fragment.mainActivity, msg + "", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onProgress(long total, long bytesWritten, boolean isUploading) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(ADListJson result) {
        // A null or empty list leaves the placeholder image visible and the container unchanged.
        if (result != null && result.getData().size() != 0) {
            FragmentTransaction fragmentTransaction = this.fragment.mainActivity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            // Swaps whatever sits in the linergallery container for the new fragment, which is
            // given the fragment's display width.
            fragmentTransaction.replace(R.id.linergallery, new GalleryFragment(this.fragment.mainActivity, result.getData(), this.fragment.displayWidth));
            // commitAllowingStateLoss avoids the exception a plain commit throws once the
            // activity's state has been saved; the change may then be lost if that state is
            // restored.
            fragmentTransaction.commitAllowingStateLoss();
            this.fragment.galleryImage.setVisibility(View.GONE);
        }
    }
}
