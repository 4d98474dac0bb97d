/*
 * Empty answer type; only its class sets it apart from Info.
 */
package com.cynonex.weiju.info.elevator;

import com.cynonex.weiju.info.Info;

public class ElevatorInfoList extends Info {
}
