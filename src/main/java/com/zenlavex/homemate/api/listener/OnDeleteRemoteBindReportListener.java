/*
 * Callback that receives a string, an int, a list of strings and a list of BindFail entries.
 */
package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.bo.BindFail;
import java.util.List;

public interface OnDeleteRemoteBindReportListener {
    void onRemoteBindFinish(String s0, int i1, List<String> list, List<BindFail> list3);
}
