/*
 * Base for table helpers: subclasses return their table description, and each instance takes the
 * shared database helper from the global bridge.
 */
package com.elneria.sxiotsdkshare.database;

import com.elneria.sxiotsdkshare.SXSGlobalBridge;
import com.elneria.sxiotsdkshare.interfaces.SXSDbHelperInterface;

public abstract class SXSBaseTableHelper<T extends SXSBaseTableInfo> {
    protected SXSDbHelperInterface dbHelper =
            SXSGlobalBridge.getInstance().dbHelper;

    public abstract T getTableInfo();
}
