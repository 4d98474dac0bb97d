/*
 * Its list holds CreateUnlockWaveInfo elements, not the UnlockWaveInfo subclass.
 */
package com.cynonex.weiju.info.unlock;

import com.cynonex.weiju.info.Info;

import java.util.List;

public class UnlockWaveInfoList extends Info {
    public List<CreateUnlockWaveInfo> list;
}
