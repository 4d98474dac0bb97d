/*
 * Custom channel update: request takes the channel and a single-item callback; its body is empty.
 */
package com.zenlavex.homemate.model.channel;

import com.zenlavex.common.http.HttpCallBack;
import com.zenlavex.homemate.bo.CustomChannel;

public class UpdateCustomChannel extends BaseChannelApi {
    public void request(CustomChannel customChannel, HttpCallBack<CustomChannel> httpCallBack) {
    }
}
