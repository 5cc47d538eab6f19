/*
 * Read-only result of an update check: whether an update is needed or forced, plus the APK url,
 * notes, version and size. It has getters only; the tests get instances from
 * MobileService.checkUpdate.
 */
package com.zenvania.app.update.valueobj;

/**
 * 更新检查的结果
 */
public class UpdateVO {
	private boolean forceUpdate;
	private boolean needUpdate;
	private String url;
	private String detail;
	private String version;
	// APK的字节数（文本）
	private String size;

	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public boolean isNeedUpdate() {
		return needUpdate;
	}

	public String getUrl() {
		return url;
	}

	public String getDetail() {
		return detail;
	}

	public String getVersion() {
		return version;
	}

	public String getSize() {
		return size;
	}
}
