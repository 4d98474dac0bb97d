/*
 * Has no fields of its own; parsed answers give an empty instance.
 */
package com.cynonex.weiju.info.appliance;

import com.cynonex.weiju.info.Info;

public class ApplianceStatusInfo extends Info {
}
