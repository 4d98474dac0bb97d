package com.zenlavex.homemate.uart;

import com.zenlavex.homemate.bo.lock.Command;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 待发送的蓝牙命令队列
 */
public class UartCommandQueue extends ConcurrentLinkedQueue<Command> {
}
