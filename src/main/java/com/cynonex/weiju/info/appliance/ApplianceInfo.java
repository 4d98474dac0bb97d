/*
 * Declares no fields, so a parsed answer yields an empty object.
 */
package com.cynonex.weiju.info.appliance;

import com.cynonex.weiju.info.Info;

public class ApplianceInfo extends Info {
}
