/*
 * Dialog fragment showing a wait layout with no title and a transparent background, which closes
 * itself after about four seconds. Each onCreateView starts a thread that sleeps and then posts
 * dismissAllowingStateLoss through mHandler, so the dismissal runs on the handler's thread.
 * Dismissal that tolerates state loss is also requested when the view is destroyed.
 */
package com.baidu.push.example.common;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zenvania.android.R;

@SuppressLint("NewApi")
public class CommonProgressDialog extends DialogFragment {

	private Context context = null;
	/**
	 * Bound to the looper of the thread that constructs the fragment; the timer thread posts its
	 * dismissal through it.
	 */
	private Handler mHandler = new Handler();

	public CommonProgressDialog() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.context = getActivity().getApplication();
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

		// A color value of 0 is fully transparent, so only the inflated layout is visible.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

		View view = inflater.inflate(R.layout.common_wait_dialog, container);
		waitTime();

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		this.dismissAllowingStateLoss();
	}

	public void waitTime() {
				Thread WaitThread=new Thread(){
					public void run() {
						try {
							sleep(4*1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						mHandler.post(new Runnable() {
							public void run() {
								dismissAllowingStateLoss();
							}
						});
					};
				};
				WaitThread.start();
	}
}
