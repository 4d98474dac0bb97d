/*
 * Priority levels for HMTask; the executor runs higher numbers first, so HIGH (3) runs before LOW
 * (1).
 */
package com.zenlavex.homemate.core.task;

public class TaskPriority {
    public static final int PRIORITY_LOW = 1;
    public static final int PRIORITY_NORMAL = 2;
    public static final int PRIORITY_HIGH = 3;
}
