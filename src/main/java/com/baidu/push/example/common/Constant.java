/*
 * Shared values read directly by other classes: database name and version, page URLs, timing
 * values, button flags with their titles, preference keys, and update extras and paths. The static
 * block fills MAP_HEAD_CTRL_TITLE when the class loads.
 */
package com.baidu.push.example.common;

import android.graphics.Color;
import android.os.Environment;

import java.util.HashMap;
import java.util.Map;

public class Constant {
	public final static String DB_NAME = "tisson.db";
	public final static String url_1 = "http://www.qq.com";
	public final static String url_2 = "http://www.baidu.com";
	public final static String url_3 = "http://www.portal.example/wap/index.html";
	public final static String url_4 = "";
	public final static int DB_VERSION = 19;
	public final static String SERVICE_UPDATE_SERVICE_NAME = "updateService";

	public final static int SPLASH_SLEEP_TIME = 1000;

	public final static int SPLASH_LOCATION_SLEEP_TIME = 3000;

	public final static int UPDATE_START_SLEEP = 30000;

	public final static int [] ADPAGE_IMG_LIST = new int [] {};
	
	/**
	 * Each flag is a distinct power of two, so several flags can be combined into one bit mask and
	 * tested there; BTN_FLAG_BACK has no title entry.
	 */
	public final static int BTN_FLAG_HOME = 1;
	public final static int BTN_FLAG_ASSORT = 2;
	public final static int BTN_FLAG_TOPLAY = 4;
	public final static int BTN_FLAG_MY = 8;
	public final static int BTN_FLAG_MORE = 16;
	public final static int BTN_FLAG_BACK= 32;
	public final static int BTN_FLAG_SETTING = 64;

	public final static String FRAGMENT_FLAG_HOME = "腾讯web";
	public final static String FRAGMENT_FLAG_ASSORT = "百度web";
	public final static String FRAGMENT_FLAG_TOPLAY = "本地HTML";
	public final static String FRAGMENT_FLAG_MY = "接收消息";
	public final static String FRAGMENT_FLAG_MORE = "更多";
	public final static String FRAGMENT_FLAG_SETTING = "设置";
	/**
	 * Raw map keyed by boxed Integer flags; a lookup must pass an int or Integer, because a key of
	 * another type finds nothing.
	 */
	public final static Map MAP_HEAD_CTRL_TITLE = new HashMap();
	static{
		MAP_HEAD_CTRL_TITLE.put(BTN_FLAG_HOME, FRAGMENT_FLAG_HOME);
		MAP_HEAD_CTRL_TITLE.put(BTN_FLAG_ASSORT, FRAGMENT_FLAG_ASSORT);
		MAP_HEAD_CTRL_TITLE.put(BTN_FLAG_TOPLAY, FRAGMENT_FLAG_TOPLAY);
		MAP_HEAD_CTRL_TITLE.put(BTN_FLAG_MY, FRAGMENT_FLAG_MY);
		MAP_HEAD_CTRL_TITLE.put(BTN_FLAG_MORE, FRAGMENT_FLAG_MORE);
		MAP_HEAD_CTRL_TITLE.put(BTN_FLAG_SETTING, FRAGMENT_FLAG_SETTING);
	}

	public final static String SOFTWARE_NAME = "3G-10000.apk";
	public final static int SOFTWARE_VERSION = 1018;

	public final static int CHECKED_COLOR =  Color.rgb(255, 130,0);

	public final static String PHONEINFO_CONFIG_UPDATE_SETTING = "update_setting";
	public final static String PHONEINFO_CONFIG_NAME = "phoneinfo";
	/**
	 * Computed once at class load from the external storage directory, ending in a slash so
	 * SOFTWARE_NAME can be appended directly.
	 */
	public final static String UPDATE_SAVED_PATH = Environment
			.getExternalStorageDirectory().getPath() + "/tianyi3Ghelper/";

	/**
	 * Intent extra keys shared by the sender and NewUpdateDialog; the size extra must carry a byte
	 * count as a decimal string.
	 */
	public final static String UPDATE_URL = "url";
	public final static String UPDATE_FIELD_SIZE = "size";
	public final static String UPDATE_VERSION = "version";
	public final static String UPDATE_DETAIL = "detail";
	public final static String UPDATE_FIELD_FILE = "file";
}
