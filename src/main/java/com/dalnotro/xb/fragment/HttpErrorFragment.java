/*
 * Shows a fixed error layout, inflated without a parent, so the root's layout attributes from the
 * XML are not applied.
 */
package com.dalnotro.xb.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaralin.ui.R;

public class HttpErrorFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.http_error_fragment, null);
	}
	
}
