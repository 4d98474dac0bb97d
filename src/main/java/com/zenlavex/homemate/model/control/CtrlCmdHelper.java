/*
 * Static factory for CtrlCmdParam; commCtrlCmdParam returns null as written.
 */
package com.zenlavex.homemate.model.control;

public class CtrlCmdHelper {
    public static CtrlCmdParam commCtrlCmdParam(Object o0, String s1, String s2, int i3, int i4, int i5, int i6) {
        return null;
    }
}
