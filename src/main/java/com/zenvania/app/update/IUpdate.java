/*
 * Contract for update checks: implementations take the current version string and return an
 * UpdateVO.
 */
package com.zenvania.app.update;

import com.zenvania.app.update.valueobj.UpdateVO;

public interface IUpdate {
    /**
     * 检查应用程序更新
     */
    UpdateVO checkUpdate(String currentVersion);
}
