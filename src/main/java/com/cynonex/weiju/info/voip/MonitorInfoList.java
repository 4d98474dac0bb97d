/*
 * Field-less answer type; parsing into it keeps only its class.
 */
package com.cynonex.weiju.info.voip;

import com.cynonex.weiju.info.Info;

public class MonitorInfoList extends Info {
}
