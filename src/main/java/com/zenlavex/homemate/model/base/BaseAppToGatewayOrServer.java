/*
 * Adds nothing to BaseRequest; it only gives subclasses a common type.
 */
package com.zenlavex.homemate.model.base;

import com.zenlavex.homemate.model.BaseRequest;

public class BaseAppToGatewayOrServer extends BaseRequest {
}
