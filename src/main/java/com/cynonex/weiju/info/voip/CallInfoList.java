/*
 * Call record list answer; list stays null when the key is absent.
 */
package com.cynonex.weiju.info.voip;

import com.cynonex.weiju.info.Info;

import java.util.List;

public class CallInfoList extends Info {
    public List<CallInfo> list;
}
