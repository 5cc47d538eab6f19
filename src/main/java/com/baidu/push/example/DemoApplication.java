/*
 * Application subclass whose startup runs the parent's initialization first, then obtains the
 * DBOperation instance with this context and initializes Frontia.
 */
package com.baidu.push.example;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.push.example.db.DBOperation;
import com.tisson.android.bdp.BdpApplication;

public class DemoApplication extends BdpApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		DBOperation.getInstance(DemoApplication.this);
		FrontiaApplication.initFrontiaApplication(DemoApplication.this);

	}
}
