/*
 * Field-less answer type; Gson drops all keys when parsing into it.
 */
package com.cynonex.weiju.info.face;

import com.cynonex.weiju.info.Info;

public class FaceInfo extends Info {
}
