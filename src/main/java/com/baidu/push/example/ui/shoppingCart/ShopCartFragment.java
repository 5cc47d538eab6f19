/*
 * Fragment for the last tab, 更多 in the tests, that only inflates the more_fragment layout. Its
 * onBackPressed always returns false.
 */
package com.baidu.push.example.ui.shoppingCart;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.push.example.ui.BaseFragment;
import com.zenvania.android.R;

@SuppressLint("NewApi")
public class ShopCartFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.more_fragment, container, false);
	}

	@Override
	protected boolean onBackPressed() {
		return false;
	}
}
