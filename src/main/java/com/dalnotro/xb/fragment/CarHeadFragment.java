/*
 * Shows point and spending totals from the CheInfo held by the application: total points, total
 * consumption, available points and frozen points. onCreateView finds the four text views and
 * their progress bars, then calls bindInfo, which can be called again later to refresh the
 * numbers.
 */
package com.dalnotro.xb.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaralin.ui.MyApplication;
import com.quaralin.ui.R;
import com.dalnotro.xb.model.CheInfo;

public class CarHeadFragment extends Fragment {

    Activity activity;

    TextView allPointsView;

    TextView allConsumeView;

    TextView pointsView;

    TextView frozenView;

    ProgressBar allPointsProgress;

    ProgressBar consumeProgress;

    ProgressBar pointsProgress;

    ProgressBar frozenProgress;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.fragment_carhead, null);
        allPointsView = (TextView) view.findViewById(R.id.txt_alljifen);
        allConsumeView = (TextView) view.findViewById(R.id.txt_allresume);
        pointsView = (TextView) view.findViewById(R.id.txt_jifen);
        frozenView = (TextView) view.findViewById(R.id.txt_djjifen);
        allPointsProgress = (ProgressBar) view.findViewById(R.id.alljifen_progress);
        consumeProgress = (ProgressBar) view.findViewById(R.id.resume_progress);
        pointsProgress = (ProgressBar) view.findViewById(R.id.jifen_progress);
        frozenProgress = (ProgressBar) view.findViewById(R.id.djjifen_progress);
        bindInfo();
        return view;
    }

    /**
     * Needs onCreateView to have run, since it uses the activity and views set there. With no
     * CheInfo the texts and progress bars stay as the layout has them; with info the numbers are
     * filled in and every progress bar is hidden.
     */
    public void bindInfo() {
        CheInfo info = ((MyApplication) activity.getApplication()).getCheInfo();
        if (info != null) {
            allPointsView.setText(info.getAlljifen() + "");
            // Total consumption gets the 元 suffix, so 350 shows as 350元.
            allConsumeView.setText(info.getAllconsume() + "元");
            // Shown points exclude frozen ones: jifen 120 with freeze 20 shows 100.
            pointsView.setText((info.getJifen()-info.getFreeze()) + "");
            frozenView.setText(info.getFreeze() + "");
            allPointsProgress.setVisibility(View.GONE);
            consumeProgress.setVisibility(View.GONE);
            pointsProgress.setVisibility(View.GONE);
            frozenProgress.setVisibility(View.GONE);
        }
    }

}
