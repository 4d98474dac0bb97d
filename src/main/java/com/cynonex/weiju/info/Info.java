package com.cynonex.weiju.info;

/** Base of the door-access API's answers. */
public class Info {
}
