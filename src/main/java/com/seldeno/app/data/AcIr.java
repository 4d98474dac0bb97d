/*
 * A plain serializable holder with no checks; unset fields stay 0 or null.
 */
package com.seldeno.app.data;

import java.io.Serializable;

/**
 * 空调一个命令的红外码：载波频率和以逗号分隔的脉冲
 */
public class AcIr implements Serializable {
    public int frequency;
    public String pulse;
}
