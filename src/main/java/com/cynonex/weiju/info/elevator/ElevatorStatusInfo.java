/*
 * No fields; any answer parsed into it yields a blank object.
 */
package com.cynonex.weiju.info.elevator;

import com.cynonex.weiju.info.Info;

public class ElevatorStatusInfo extends Info {
}
