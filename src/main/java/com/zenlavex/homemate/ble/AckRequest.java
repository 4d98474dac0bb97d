/*
 * Sends an acknowledgement frame for a lock report. Once it is sent, it clears its own bookkeeping
 * and releases the next queued command.
 */
package com.zenlavex.homemate.ble;

import com.zenlavex.homemate.ble.utils.BleCommandFactory;
import com.zenlavex.homemate.ble.utils.BleDataManager;
import com.zenlavex.homemate.bo.lock.response.BaseBleResponse;

/**
 * 应答门锁的主动上报：带上报的命令号和序列号，门锁不再回复，发完即发下一条命令
 */
public class AckRequest extends BaseRequest2<BaseBleResponse> {

    public void send(int cmd, long serial) {
        doRequestAsync(this, BleCommandFactory.buildSerialCmd(cmd, serial));
    }

    @Override
    public void onFinish() {
        // stopRequest drops the waiting and tracker entries, because no reply will remove them.
        // sendNextCommand then lets the queue move on.
        stopRequest();
        BleDataManager.getInstance().sendNextCommand();
    }

    @Override
    protected void onMainThreadResult(int result, BaseBleResponse response) {
    }
}
