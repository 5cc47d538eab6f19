/*
 * Settings screen with two radio buttons that choose automatic or manual update checking. onCreate
 * checks the button that matches the value stored in Config. Each click writes the choice straight
 * back, so there is no separate save step.
 */
package com.baidu.push.example;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;

import com.baidu.push.example.common.Config;
import com.zenvania.android.R;

/**
 * 设置：更新方式，自动（auto）或手动（manual）
 */
public class PushDemoActivity extends Activity implements OnClickListener {
	private final static String UPDATE_AUTO = "auto";
	private final static String UPDATE_MANUAL = "manual";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		RadioButton autoButton = (RadioButton) findViewById(R.id.btn_init);
		RadioButton manualButton = (RadioButton) findViewById(R.id.btn_initAK);
		autoButton.setOnClickListener(this);
		manualButton.setOnClickListener(this);

		// 未设置时为自动更新
		if (UPDATE_MANUAL.equalsIgnoreCase(Config.getUpdateSetting(this))) {
			manualButton.setChecked(true);
		} else {
			autoButton.setChecked(true);
		}
	}

	@Override
	public void onClick(View v) {
		// Any click other than btn_initAK, the manual button, stores auto, so btn_init needs no
		// case of its own.
		Config.setUpdateSetting(this,
				v.getId() == R.id.btn_initAK ? UPDATE_MANUAL : UPDATE_AUTO);
	}
}
