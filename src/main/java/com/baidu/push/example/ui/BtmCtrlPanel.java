/*
 * A bottom tab bar of five BtmCtrlGrpItem children. On a click it resets every tab to its off
 * image and label, marks the clicked tab as checked and reports its Constant flag to a
 * BottomPanelCallback. onFinishInflate finds the children by id and fills viewList; onLayout then
 * spaces them by setting equal left margins. The constructor runs before the children are
 * inflated, so initBottomPanel has to be called again afterwards before the labels and click
 * listeners take effect.
 */
package com.baidu.push.example.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.push.example.common.Constant;
import com.zenvania.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部控制面板
 *
 */
public class BtmCtrlPanel extends RelativeLayout implements View.OnClickListener {
	private BtmCtrlGrpItem mCtrlSpeedTest = null;
	private BtmCtrlGrpItem mCtrlSpeedTestRs = null;
	private BtmCtrlGrpItem mCtrlPept = null;
	private BtmCtrlGrpItem mCtrlAdsl = null;
	private BtmCtrlGrpItem mCtrlMore = null;

	/**
	 * 默认切换的颜色
	 */
	private int DEFALUT_BACKGROUND_COLOR = Color.rgb(245, 245, 245);

	/**
	 * 回调
	 */
	private BottomPanelCallback  mBottomCallback = null;
	/**
	 * 视图
	 */
	private List<BtmCtrlGrpItem> viewList = new ArrayList<BtmCtrlGrpItem>();

	// 构造器
	public BtmCtrlPanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		// No children exist yet at this point, so every null check fails and setBtnListener finds
		// zero children.
		initBottomPanel();
	}

	@Override
	protected void onFinishInflate() {
		mCtrlSpeedTest = (BtmCtrlGrpItem) findViewById(R.id.speed_test);
		mCtrlSpeedTestRs = (BtmCtrlGrpItem) findViewById(R.id.speed_test_result);
		mCtrlPept = (BtmCtrlGrpItem) findViewById(R.id.perception);
		mCtrlAdsl = (BtmCtrlGrpItem) findViewById(R.id.adsl);
		mCtrlMore = (BtmCtrlGrpItem) findViewById(R.id.more);

		setBackgroundColor(DEFALUT_BACKGROUND_COLOR);

		viewList.add(mCtrlSpeedTest);
		viewList.add(mCtrlSpeedTestRs);
		viewList.add(mCtrlPept);
		viewList.add(mCtrlAdsl);
		viewList.add(mCtrlMore);
	}

	public void initBottomPanel() {
		if (null != mCtrlSpeedTest) {
			mCtrlSpeedTest.setImage(R.drawable.speed_test_off);
			mCtrlSpeedTest.setText("腾讯web");
		}

		if (null != mCtrlSpeedTestRs) {
			mCtrlSpeedTestRs.setImage(R.drawable.speed_test_result_off);
			mCtrlSpeedTestRs.setText("百度web");
		}

		if (null != mCtrlPept) {
			mCtrlPept.setImage(R.drawable.perception_off);
			mCtrlPept.setText("本地HTML");
		}

		if (null != mCtrlAdsl) {
			mCtrlAdsl.setImage(R.drawable.adsl_off);
			mCtrlAdsl.setText("接收消息");
		}

		if (null != mCtrlMore) {
			mCtrlMore.setImage(R.drawable.more_off);
			mCtrlMore.setText("更多");
		}

		setBtnListener();
	}
	
	/**
	 * 设置底部按钮
	 */
	private void setBtnListener(){
		// Makes this panel the listener of every direct child, so each tab click lands in onClick.
		int num = getChildCount();
		for (int i = 0; i < num; i++) {
			View v = getChildAt(i);
			if(null != v){
				v.setOnClickListener(this);
			}
		}
	}

	/**
	 * 设置底部回调
	 * @param bottomCallback
	 */
	public void setBottomCallback(BottomPanelCallback bottomCallback) {
		this.mBottomCallback = bottomCallback;
	}

	public void onClick(View v) {
		int index = -1;
		// Every tab is reset to off before the switch checks the clicked one, so only one tab
		// stays highlighted.
		initBottomPanel();

		switch (v.getId()) {
		case R.id.speed_test:
			index = Constant.BTN_FLAG_HOME;
			mCtrlSpeedTest.setChecked(index);
			break;
		case R.id.speed_test_result:
			index = Constant.BTN_FLAG_ASSORT;
			mCtrlSpeedTestRs.setChecked(index);
			break;
		case R.id.perception:
			index = Constant.BTN_FLAG_TOPLAY;
			mCtrlPept.setChecked(index);
			break;
		case R.id.adsl:
			index = Constant.BTN_FLAG_MY;
			mCtrlAdsl.setChecked(index);
			break;
		case R.id.more:
			index = Constant.BTN_FLAG_MORE;
			mCtrlMore.setChecked(index);
			break;

		default:
			break;
		}

		// An id not handled by the switch still reaches the callback, with index -1.
		if (mBottomCallback != null) {
			mBottomCallback.onBottomPanelClick(index);
		}
	}

	/**
	 * 底部默认选中
	 */
	public void defaultBtnChecked() {
		if (null != mCtrlSpeedTest) {
			mCtrlSpeedTest.setChecked(Constant.BTN_FLAG_HOME);
		}
	}

	/**
	 * 底部回调
	 */
	public static interface BottomPanelCallback {
		public void onBottomPanelClick(int index);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		layoutItems(left, top, right, bottom);
	}

	private void layoutItems(int left, int top, int right, int bottom) {
		int n = getChildCount();
		if (n == 0) {
			return;
		}

		int m = 0;
		for (int i = 0; i < n; i++) {
			View v = getChildAt(i);
			if (v.getVisibility() == View.GONE) {
				m++;
			}
		}
		// GONE children are dropped from the count, and the loops below take the first n children
		// by position.
		n = n - m;

		int paddingLeft = getPaddingLeft();
		int paddingRight = getPaddingRight();

		int width = right - left;
		int height = bottom - top;

		// 子节点的布局参数都是相同,总宽度-左右边间距
		int allViewWidth = 0;
		for (int i = 0; i < n; i++) {
			View v = getChildAt(i);
			allViewWidth += v.getWidth();
		}

		// Example: width 1080, five children of 180 each (900) and padding of 20 on each side give
		// (1080-900-40)/4 = 35 px per gap; with one visible child the divisor is zero and
		// ArithmeticException is thrown.
		int margin = (width - allViewWidth - paddingLeft - paddingRight)
				/ (n - 1);

		// The first and last items are left alone; only the inner ones get the computed gap as
		// their leftMargin.
		for (int i = 1; i < n - 1; ++i) {
			LayoutParams p = (LayoutParams) viewList.get(i).getLayoutParams();
			// setLayoutParams asks for another layout, so only a changed gap is set.
			if (p.leftMargin != margin) {
				p.leftMargin = margin;
				viewList.get(i).setLayoutParams(p);
			}
		}
	}

	/**
	 * 根据tag切换底部按钮
	 * @param tag
	 */
	public void setCheckByTag(String tag) {
		// Tags are compared ignoring case; an unknown tag changes nothing, not even the reset, and
		// unlike onClick no callback is fired.
		int checkDrawableId = -1;
		if ("腾讯web".equalsIgnoreCase(tag)) {
			initBottomPanel();
			checkDrawableId = R.drawable.speed_test_on;
			if (mCtrlSpeedTest != null && mCtrlSpeedTest.getmImageView() != null && mCtrlSpeedTest.getmTextView() != null) {
				mCtrlSpeedTest.getmImageView().setImageResource(checkDrawableId);
				mCtrlSpeedTest.getmTextView().setTextColor(Constant.CHECKED_COLOR);
			}
		} else if ("百度web".equalsIgnoreCase(tag)) {
			initBottomPanel();
			checkDrawableId = R.drawable.speed_test_result_on;
			if (mCtrlSpeedTestRs != null
					&& mCtrlSpeedTestRs.getmImageView() != null) {
				mCtrlSpeedTestRs.getmImageView().setImageResource(checkDrawableId);
				mCtrlSpeedTestRs.getmTextView().setTextColor(Constant.CHECKED_COLOR);
			}
		} else if ("本地HTML".equalsIgnoreCase(tag)) {
			initBottomPanel();
			checkDrawableId = R.drawable.perception_on;
			if (mCtrlPept != null && mCtrlPept.getmImageView() != null) {
				mCtrlPept.getmImageView().setImageResource(checkDrawableId);
				mCtrlPept.getmTextView().setTextColor(Constant.CHECKED_COLOR);
			}
		} else if ("接收消息".equalsIgnoreCase(tag)) {
			initBottomPanel();
			checkDrawableId = R.drawable.adsl_on;
			if (mCtrlAdsl != null && mCtrlAdsl.getmImageView() != null) {
				mCtrlAdsl.getmImageView().setImageResource(checkDrawableId);
				mCtrlAdsl.getmTextView().setTextColor(Constant.CHECKED_COLOR);
			}
		} else if ("更多".equalsIgnoreCase(tag)) {
			initBottomPanel();
			checkDrawableId = R.drawable.more_on;
			if (mCtrlMore != null && mCtrlMore.getmImageView() != null) {
				mCtrlMore.getmImageView().setImageResource(checkDrawableId);
				mCtrlMore.getmTextView().setTextColor(Constant.CHECKED_COLOR);
			}
		}
	}

}
