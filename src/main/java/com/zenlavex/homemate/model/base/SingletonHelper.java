/*
 * Every method is empty and isActionRemoved always returns false, so no actions are tracked.
 */
package com.zenlavex.homemate.model.base;

public class SingletonHelper {
    public void addAction(String s0) {
    }
    public boolean isActionRemoved(String s0) {
        return false;
    }
    public void removeAction(String s0) {
    }
}
