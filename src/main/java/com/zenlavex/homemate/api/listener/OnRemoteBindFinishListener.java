/*
 * Callback that receives a string, a boolean, an int, the RemoteBind results and the BindFail
 * entries when a bind finishes.
 */
package com.zenlavex.homemate.api.listener;

import com.zenlavex.homemate.bo.BindFail;
import com.zenlavex.homemate.bo.RemoteBind;
import java.util.List;

public interface OnRemoteBindFinishListener {
    void onRemoteBindFinish(String s0, boolean b1, int i2, List<RemoteBind> list, List<BindFail> list4);
}
