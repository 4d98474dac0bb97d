/*
 * Package-private string keys for the call decline and accept actions, the response-action extra
 * and call auto-start.
 */
package com.sg.dalvinix;

public class Constant {

    // 呼叫方式
    static final String CALL_ACTION_CANCEL = "com.sg.dalvinix.call_decline";
    static final String CALL_ACTION_RECEIVE = "com.sg.dalvinix.call_accept";
    static final String CALL_RESPONSE_ACTION_KEY = "call_response_action";
    static final String SIP_CALL_AUTO_START = "sip_call_auto_start";
}
