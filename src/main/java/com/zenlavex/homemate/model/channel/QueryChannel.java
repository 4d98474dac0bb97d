/*
 * Custom channel query: request takes string s0 and a list callback; its body is empty.
 */
package com.zenlavex.homemate.model.channel;

import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.homemate.bo.CustomChannel;
import java.util.List;

public class QueryChannel extends BaseChannelApi {
    public void request(String s0, HttpCallBack<List<CustomChannel>> httpCallBack) {
    }
}
