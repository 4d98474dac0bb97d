package com.seldeno.app.data;

import java.io.Serializable;

/**
 * 一个遥控器的红外码数据
 */
public class IrData implements Serializable {
    /**
     * 遥控器类型
     */
    public int type;
}
