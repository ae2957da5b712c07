/*
 * Shows a banner of ad items with one indicator dot per item and advances it on a timer. When a
 * context came through the three-argument constructor, onCreateView wires the gallery, and
 * initGallery binds the adapter and builds the dots. For two or more items, initGallery also
 * starts the fixed-rate task and the scroll thread, once per fragment. Each AutoScrollTask tick
 * posts the next position to the handler, updatePoint moves the lit dot, and onPause and onDestroy
 * pause and release the task through its running flag.
 */
package com.dalnotro.xb.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaralin.ui.R;
import com.dalnotro.xb.adpater.GalleryAdapter;
import com.dalnotro.xb.model.ADListItem;
import com.dalnotro.xb.widget.GuideGallery;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GalleryFragment extends Fragment {
	public List<ADListItem> adList;
	public GuideGallery gallery;
	Context context;  
	Uri uri;
	Intent intent;
	LinearLayout pointLayout;
	private int currentIndex = 0; // 上次停留的页码	
	private Thread scrollThread = null;
	public boolean firstResume = true;
	int type;
	
	boolean loaded = false;
	public GalleryFragment(){
		
	}
	
	public GalleryFragment(Context context,List<ADListItem> adList,int type){
		this.context = context;
		this.adList = adList;
		this.type = type;
	}
	
	public GalleryFragment(List<ADListItem> adList){
		this.adList = adList;
	}
	
	/**
	 * 绑定图片
	 */
	public void initGallery() {
		final GalleryAdapter adapter = new GalleryAdapter(adList, this, type,context);
		gallery.setAdapter(adapter);

		// Alpha 0 makes the dot strip fully transparent, whatever the RGB values.
		pointLayout.setBackgroundColor(Color.argb(0, 135, 135, 152));
		// 添加图片的point
		for (int i = 0; i < adList.size(); i++) {
			ImageView pointView = new ImageView(context);
			if (i == 0) {
				pointView.setBackgroundResource(R.drawable.feature_point_cur);
			} else {
				pointView.setBackgroundResource(R.drawable.feature_point);
			}
			pointLayout.addView(pointView);
		}

		// 定时任务和线程随第一次建的视图启动，视图重建时沿用
		if (adList.size() > 1 && scrollThread == null){
			// A TimerTask can be scheduled only once, so the scrollThread check also keeps a
			// rebuilt view from scheduling scrollTask again, which would throw
			// IllegalStateException.
			timer.scheduleAtFixedRate(scrollTask, 5000, 5000);
			
			scrollThread = new GalleryScrollThread(this);
			scrollThread.start();
		} else {
			gallery.setSelection(0);
		}
	}
	
	public AutoScrollTask scrollTask = null;
	
    public class AutoScrollTask extends TimerTask {
		public volatile boolean running = true;
		@Override
		public void run() {

			// While paused, the run holds this task's monitor and waits. Timer runs all its tasks
			// on one thread, so that thread is blocked too, and with fixed-rate scheduling the
			// missed ticks run back to back once the task is released.
			synchronized (this) {
				while (!running) {
					try {
						Thread.sleep(100);
						wait();
					} catch (InterruptedException ex) {
						Thread.interrupted();
					}
				}
			}

			try {
				// Takes the position after the current selection, e.g. selected 2 gives pos 3, and
				// posts it to the handler as message 1.
				currentPage = gallery.getSelectedItemPosition() + 1;
				System.out.println(currentPage+"");
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putInt("pos", currentPage);
				msg.setData(b);
				msg.what = 1;
				handler.sendMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
    // 定时任务
    Timer timer = new Timer();
    int currentPage = 0;
    final Handler handler = new GalleryHandler(this);
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		scrollTask = new AutoScrollTask();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 View view = inflater.inflate(R.layout.url_connection_image, container,
				 false); 
		 
		 if(context != null){
				pointLayout = (LinearLayout)view.findViewById(R.id.gallery_point_linear);
				gallery = (GuideGallery)view.findViewById(R.id.image_wall_gallery);
				gallery.setGalleryFragment(this);
				gallery.setSize(adList.size());
				gallery.setOnItemClickListener(new GalleryItemClickListener(this));
				
				initGallery();
			}
		
	        return view;  
	}
	
	@Override
	public void onResume() {
		super.onResume();
		firstResume = false;
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		scrollTask.running = false;
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 停止定时器，放开暂停中等待的任务，定时器线程随之结束
		timer.cancel();
		// notifyAll requires this monitor. running is set first so the woken loop exits rather
		// than waiting again.
		synchronized (scrollTask) {
			scrollTask.running = true;
			scrollTask.notifyAll();
		}
	}

	/**
	 * 更新小圆点
	 */
	public void updatePoint(int newPos){
		
		// An index past the last dot gives a null child, so an out-of-range newPos leaves the dots
		// and currentIndex unchanged. For example, going from 0 to 1 gives dot 0 the plain image
		// and dot 1 the current one.
		View oldPoint = pointLayout.getChildAt(currentIndex);
		View curPoint = pointLayout.getChildAt(newPos);
		
		if(oldPoint == null || curPoint == null){
			return;
		}
		
		ImageView oldPointView = (ImageView)oldPoint;
		ImageView curPointView = (ImageView)curPoint;
		
		oldPointView.setBackgroundResource(R.drawable.feature_point);
		curPointView.setBackgroundResource(R.drawable.feature_point_cur);
		
		currentIndex = newPos;
		
	}
	
}
