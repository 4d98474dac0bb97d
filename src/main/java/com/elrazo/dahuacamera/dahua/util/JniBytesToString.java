/*
 * Static helpers that convert between fixed byte buffers and strings, plus a factory for a boxed
 * zero Integer.
 */
package com.elrazo.dahuacamera.dahua.util;

public class JniBytesToString {
    public static String jniBytesToStringTrim(byte[] bBuff) {
    	// Decodes with the platform default charset, and trim then removes trailing zero bytes and
    	// whitespace.
    	String str = new String(bBuff);
		return str.trim();
	}
	
    public static Integer getOneIntegerValue() {
    	return new Integer(0);
	}
    
    public static void stringToByteArray(String str, byte[] byteArray) {
    	for(int i = 0; i < byteArray.length; i++) {
    		byteArray[i] = 0;
    	}
    	
    	// A shorter string is copied whole; otherwise only length minus one bytes are copied, so
    	// the last byte stays zero, e.g. "abcd" into 4 bytes gives a,b,c,0.
    	if(str.getBytes().length < byteArray.length) {
    		System.arraycopy(str.getBytes(), 0, byteArray,  0,  str.getBytes().length);
    	} else {
    		System.arraycopy(str.getBytes(), 0, byteArray,  0, byteArray.length - 1);
    	}
    }
}
