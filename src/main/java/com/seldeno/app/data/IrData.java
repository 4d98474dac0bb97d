package com.seldeno.app.data;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 一个遥控器的红外码数据
 */
public class IrData implements Serializable {
    /**
     * 遥控器类型
     */
    public int type;
    /**
     * 遥控器id
     */
    public int rid;
    /**
     * 遥控器的扩展参数（空调的各模式参数等）
     */
    public HashMap<Integer, String> exts;
}
