/*
 * Password list answer; list is null when the key is missing.
 */
package com.cynonex.weiju.info.passwords;

import com.cynonex.weiju.info.Info;

import java.util.List;

public class UnlockPasswordInfoList extends Info {
    public List<UnlockPasswordInfo> list;
}
