/*
 * Fieldless data type: neither constructor keeps its arguments, so instances carry no state.
 */
package com.zenlavex.homemate.data;

public class AlloneControlData {
    public AlloneControlData() {
    }
    public AlloneControlData(int i0, String s1) {
    }
}
