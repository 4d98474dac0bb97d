/*
 * Callbacks for login and the data loading around it: family changes, latest and security
 * messages, per-table and whole-server load results, and query failures. Login calls onLoginFinish
 * once for each login result.
 */
package com.zenlavex.homemate.model.login;

import com.zenlavex.homemate.bo.Family;
import com.zenlavex.homemate.bo.MessageCommon;
import com.zenlavex.homemate.bo.MessageLast;
import com.zenlavex.homemate.bo.MessageSecurity;
import com.zenlavex.homemate.core.load.LoadTarget;
import java.util.List;

public interface OnLoginListener {
    void onFamilyChanged(List<Family> familys);
    void onLatestMessage(List<MessageLast> messageLastList);
    void onLoadServerFinish(String familyId, List<String> tableNames, int result);
    void onLoadTableFinish(LoadTarget loadTarget, boolean forceSync, int result);
    void onLoginFinish(int result);
    void onQueryFail(int result);
    void onQuerySecurityFail(int failType);
    void onQuerySecuritySuccess(List<MessageSecurity> securityList, List<MessageCommon> commonList);
}
