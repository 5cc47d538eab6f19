/*
 * Bottom-bar button that inflates an icon above a label into itself. setImage and setText draw the
 * unchecked look, with grey text. setChecked swaps in the tab's on icon and
 * Constant.CHECKED_COLOR. setChecked only ever turns the checked look on; going back to unchecked
 * takes setImage with an off icon plus setText.
 */
package com.baidu.push.example.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.push.example.common.Constant;
import com.zenvania.android.R;

/**
 * 底部控制面板的按钮：图标和文字
 */
public class BtmCtrlGrpItem extends LinearLayout {
	private final static int UNCHECKED_COLOR = Color.rgb(128, 128, 128);

	private ImageView mImageView = null;
	private TextView mTextView = null;

	public BtmCtrlGrpItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// attachToRoot true puts the layout's views under this LinearLayout, so the findViewById
		// calls below find them.
		LayoutInflater.from(context).inflate(R.layout.btm_ctrl_grp_item, this, true);
		mImageView = (ImageView) findViewById(R.id.ctrl_grp_img);
		mTextView = (TextView) findViewById(R.id.ctrl_grp_text);
	}

	public void setImage(int resId) {
		mImageView.setImageResource(resId);
	}

	/**
	 * 设置文字，并恢复未选中的颜色
	 */
	public void setText(String text) {
		mTextView.setText(text);
		// Resetting the colour here is what clears a checked look, since setChecked never turns it
		// off.
		mTextView.setTextColor(UNCHECKED_COLOR);
	}

	/**
	 * 选中：按面板的序号1、2、4、8、16显示对应的选中图标和选中颜色
	 */
	public void setChecked(int index) {
		int checkDrawableId = -1;
		switch (index) {
		case Constant.BTN_FLAG_HOME:
			checkDrawableId = R.drawable.speed_test_on;
			break;
		case Constant.BTN_FLAG_ASSORT:
			checkDrawableId = R.drawable.speed_test_result_on;
			break;
		case Constant.BTN_FLAG_TOPLAY:
			checkDrawableId = R.drawable.perception_on;
			break;
		case Constant.BTN_FLAG_MY:
			checkDrawableId = R.drawable.adsl_on;
			break;
		case Constant.BTN_FLAG_MORE:
			checkDrawableId = R.drawable.more_on;
			break;
		// An index that matches none of the five flags returns early and leaves the icon and
		// colour as they were.
		default:
			return;
		}
		mImageView.setImageResource(checkDrawableId);
		mTextView.setTextColor(Constant.CHECKED_COLOR);
	}

	public ImageView getmImageView() {
		return mImageView;
	}

	public TextView getmTextView() {
		return mTextView;
	}
}
