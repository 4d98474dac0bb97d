/*
 * Builds a one-line text naming the class, method and source line that called getTraceInfo.
 */
package com.elrazo.homelifesdk.util;

public class TraceInfoHelper {
	public static String getTraceInfo(){
		StringBuilder sb = new StringBuilder();
		try {
			StackTraceElement[] stacks = new Throwable().getStackTrace();
			// Index 0 is this method, so index 1 is its caller; any failure returns whatever text
			// was built so far.
			sb.append("class: ").append(stacks[1].getClassName());
			sb.append("; method: ").append(stacks[1].getMethodName());
			sb.append("; number: ").append(stacks[1].getLineNumber());
		} catch (Throwable e) {
		}

		return sb.toString();
	}
}
