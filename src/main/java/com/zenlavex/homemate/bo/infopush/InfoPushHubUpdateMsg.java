/*
 * InfoPushMsg subclass that adds no fields or methods of its own.
 */
package com.zenlavex.homemate.bo.infopush;

import com.zenlavex.homemate.model.push.InfoPushMsg;

public class InfoPushHubUpdateMsg extends InfoPushMsg {
}
