/*
 * Returns a fresh boxed Integer holding zero on every call.
 */
package com.elrazo.dahuacamera.dahua.devadd;

public class ValueBridge {
	public static Integer getIntegerValue(){
		return new Integer(0);
	}
}
