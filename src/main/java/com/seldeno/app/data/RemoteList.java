/*
 * A serializable holder; rids stays null until assigned and holds boxed Integers.
 */
package com.seldeno.app.data;

import java.io.Serializable;
import java.util.List;

/**
 * 一个品牌的全部遥控器id
 */
public class RemoteList implements Serializable {
    public List<Integer> rids;
}
