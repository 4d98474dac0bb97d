/*
 * A plain serializable holder; the ints start at 0 and name at null.
 */
package com.seldeno.app.data;

import java.io.Serializable;

/**
 * 遥控器信息
 */
public class RemoteInfo implements Serializable {
    public int rid;
    public int type;
    public String name;
}
