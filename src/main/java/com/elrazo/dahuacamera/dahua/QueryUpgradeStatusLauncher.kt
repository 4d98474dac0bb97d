/*
 * Starts the upgrade-status query without blocking the caller: invoke launches a coroutine on the
 * IO dispatcher that runs QueryUpgradeStatusTask, so results reach the callback later.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.homelifesdk.bean.DHUpgradeStatus
import com.elrazo.homelifesdk.callback.IHLResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 查询配设备是否需要升级
 */
internal class QueryUpgradeStatusLauncher(
    private val devSn: String,
    private val callBack: IHLResultCallback<DHUpgradeStatus>
) {

    operator fun invoke() {
        GlobalScope.launch(Dispatchers.IO) {
            QueryUpgradeStatusTask(devSn, callBack).run()
        }
    }

}
