/*
 * A lazily created synchronized singleton asks BeanFactory for an IUpdate bean named
 * updateService, with a timeout of 25000, and passes the version string to its checkUpdate. Any
 * exception is printed and the method returns null, the same result as when no bean is produced.
 */
package com.baidu.push.example.service;

import com.zenvania.app.update.IUpdate;
import com.zenvania.app.update.valueobj.UpdateVO;
import com.tisson.android.bdp.BeanFactory;

/**
 * mobile businessService
 *
 */
public class MobileService {
	private static final String TAG = MobileService.class.getSimpleName();
	private static MobileService instance = null;
	private final static int TIME_OUT = 25000;
	private final static int Con_TIME_OUT = 15000;

	public static synchronized MobileService getInstance() {
		if(instance == null) {
			instance = new MobileService();
		}
		return instance;
	}
	
	/**
	 * checkUpdate
	 * 
	 * @param versionInfo
	 */
	public UpdateVO checkUpdate(String versionInfo){
	    UpdateVO updateInfo = null;
		try {
			IUpdate update = (IUpdate) BeanFactory
					.createBean("updateService", IUpdate.class, TIME_OUT);
			if (update != null) {
				updateInfo = update.checkUpdate(versionInfo);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return updateInfo;
	}


	
	
}
