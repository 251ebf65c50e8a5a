/*
 * Shows the splash layout and runs a five-second timer each time the fragment resumes. onAttach
 * takes the host activity as its SplashScreenCallBacks. inItAndStartThread then reports
 * onCounterStart at once on the calling thread and reports onFinish from a background thread after
 * the delay.
 */
package com.dalronia.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalronia.R;
import com.log.logcat.UtilityLogCat;

public class SplashScreenFragment extends BaseFragment {

	private static final String  TAG                = SplashScreenFragment.class.getSimpleName();
	private  SplashScreenCallBacks mSplashScreenCallBacks = null;
	public interface SplashScreenCallBacks {
		public void onCounterStart();
		public void onFinish();
		public void onProgress(int progress);
	}
	
	public static SplashScreenFragment newInstance() {		
		return new SplashScreenFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement SplashScreenCallBacks; otherwise the failed cast is
		// only logged and the callback field stays null.
		try {
			mSplashScreenCallBacks = (SplashScreenCallBacks) activity;
		} catch (ClassCastException e) {
			UtilityLogCat.LogCatError(TAG, e.toString());
			e.printStackTrace();
		}catch (Exception e) {
			UtilityLogCat.LogCatError(TAG, e.toString());
			e.printStackTrace();
		}	
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_splashscreen, container, false);
		}
		
	@Override
	public void onResume() {
		super.onResume();
		inItAndStartThread();
	}

	private void inItAndStartThread() {
		Thread mSplashThread = new Thread( new Runnable() {
			@Override
			public void run() {
				synchronized (this) {
					try {							
						// Sleeps 5000 ms; if interrupted, it still falls through and calls
						// onFinish early, on this worker thread rather than the UI thread.
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}															
					mSplashScreenCallBacks.onFinish();
				}}
		});
		mSplashThread.start();
		mSplashScreenCallBacks.onCounterStart();
	}	
}
