/*
 * Unlock record list answer; list is null when the key is absent.
 */
package com.cynonex.weiju.info.unlock;

import com.cynonex.weiju.info.Info;

import java.util.List;

public class UnlockInfoList extends Info {
    public List<UnlockInfo> list;
}
