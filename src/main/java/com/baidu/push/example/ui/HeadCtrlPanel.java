/*
 * A header bar whose back, setting and share buttons, title and icon are bound by initUI; clicks
 * are passed to a HeadCtrlPanelCallback as Constant flags. The setting button also starts
 * PushDemoActivity. initUI must run after the layout's children exist; until then clicks are not
 * wired and setTitle does nothing.
 */
package com.baidu.push.example.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.push.example.PushDemoActivity;
import com.baidu.push.example.common.Constant;
import com.zenvania.android.R;

/**
 * 头部控制面板
 */
public class HeadCtrlPanel extends RelativeLayout implements View.OnClickListener
{
    //返回按钮
    private ImageButton mImgBtnBack = null;
    //标题控件
    private TextView mTextViewTitle = null;
    //设置按钮
    private ImageButton mImgBtnSetting = null;
    //图标显示控件
    private ImageView mImageViewIcon =null;
    //分享按钮
    private ImageButton mImageButtonShare=null;
    //回调
    private HeadCtrlPanelCallback mHeadCtrlPanelCallback = null;
    
    /**
     * 构造方法
     * @param context
     * @param attrs
     */
    public HeadCtrlPanel(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    @Override
    public void onClick(View view)
    {
        // The share button has no case of its own, so it reaches the callback with -1, like any
        // other unknown id.
        int index = -1;
        switch (view.getId())
        {
        case R.id.head_ctrl_panel_back:
            index = Constant.BTN_FLAG_BACK;
            break;
        case R.id.head_ctrl_panel_setting:
            index = Constant.BTN_FLAG_SETTING;
            Intent intent = new Intent();
			intent.setClass(getContext(), PushDemoActivity.class);
			// Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, or
			// Android throws.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().getApplicationContext().startActivity(intent);
			
            break;
        default:
            break;
        }

        if (null != mHeadCtrlPanelCallback)
        {
            mHeadCtrlPanelCallback.onHeadCtrlPanelCallback(index);
        }
    }
    
    /**
     * 初始化
     */
    public void initUI()
    {
        // If the layout lacks one of these ids, findViewById returns null and the following setter
        // call throws NullPointerException.
        mImgBtnBack = (ImageButton) this.findViewById(R.id.head_ctrl_panel_back);
        mImgBtnBack.setOnClickListener(this);
        mImgBtnBack.setBackgroundResource(R.drawable.head_ctrl_grp_share);
        //标题显示控件
        mTextViewTitle = (TextView) this.findViewById(R.id.head_ctrl_panel_title);
        //图标显示控件
        mImageViewIcon = (ImageView) this.findViewById(R.id.head_ctrl_panel_icon);
        mImageViewIcon.setBackgroundResource(R.drawable.head_ctrl_grp_icon);
        mImgBtnSetting = (ImageButton) this.findViewById(R.id.head_ctrl_panel_setting);
        mImgBtnSetting.setOnClickListener(this);
        mImageButtonShare =  (ImageButton) this.findViewById(R.id.head_ctrl_panel_share);
        mImageButtonShare.setOnClickListener(this);
    }
    
   

	/**
     * 设置回调
     * @param headCtrlPanelCallback
     */
    public void setHeadCtrlPanelCallback(HeadCtrlPanelCallback headCtrlPanelCallback)
    {
        this.mHeadCtrlPanelCallback = headCtrlPanelCallback;
    }
    
    /**
     * 回调
     */
    public static interface HeadCtrlPanelCallback
    {
        public void onHeadCtrlPanelCallback(int index);
    }

	/**
	 * 设置title
	 * @param title
	 */
	public void setTitle(String title){
		// Calls made before initUI find no title view and are ignored.
		if(null != mTextViewTitle){
			mTextViewTitle.setText(title);
		}
	}
    
}
