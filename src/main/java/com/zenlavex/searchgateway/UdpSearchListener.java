/*
 * Callbacks from a UDP search: one per newly found gateway, then one final list.
 */
package com.zenlavex.searchgateway;

import com.zenlavex.searchgateway.bo.GatewayInfo;

import java.util.List;

public interface UdpSearchListener {

    void onUdpSearch(GatewayInfo gatewayInfo);

    void onUdpSearchGatewayResult(List<GatewayInfo> gatewayInfos);
}
