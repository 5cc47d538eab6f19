/*
 * Base class for the app's fragments. In onCreate it binds each fragment to its hosting activity
 * through BackHandledInterface, and in onStart it reports itself as the selected fragment, so the
 * activity can send back presses to it. A static factory maps the five bottom-tab labels to
 * concrete fragment classes.
 */
package com.baidu.push.example.ui;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.push.example.ui.assort.AssortFragment;
import com.baidu.push.example.ui.home.HomeFragment;
import com.baidu.push.example.ui.my.MyFragment;
import com.baidu.push.example.ui.shoppingCart.ShopCartFragment;
import com.baidu.push.example.ui.toPlay.ToPlayFragment;

/**
 * 实现各个Fragment的返回键操作
 *
 */

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment {
    protected BackHandledInterface mBackHandledInterface;

    /** 按返回键操作并记录当前的Fragment**/
    protected abstract boolean onBackPressed();

    @SuppressLint("NewApi")
  	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failing when the fragment is created lets onStart use mBackHandledInterface without a
        // null check.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.mBackHandledInterface = (BackHandledInterface) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //告诉FragmentActivity，当前Fragment在栈顶
        mBackHandledInterface.setSelectedFragment(this);
    }
    
    /**
     * 根据tag返回fragment实例 
     * @param tag
     * @return
     */
    public static Fragment newInstance(String tag) {
    	// An unknown or null tag gives null; matching is case-sensitive, so tags must equal
    	// BtmCtrlPanel's tab labels exactly.
    	Fragment mFragment = null;
    	if(TextUtils.equals(tag, "腾讯web")) {//腾讯web
    		mFragment = new HomeFragment();
    	} else if(TextUtils.equals(tag, "百度web") ) {//百度web
    		mFragment = new AssortFragment();
    	} else if(TextUtils.equals(tag, "本地HTML")) {//本地HTML
    		mFragment = new ToPlayFragment();
    	} else if(TextUtils.equals(tag, "接收消息")) {//接收消息
    		mFragment = new MyFragment();
    	} else if(TextUtils.equals(tag, "更多")) {//更多
    		mFragment = new ShopCartFragment();
    	}
    	return mFragment;
    }
    
}
