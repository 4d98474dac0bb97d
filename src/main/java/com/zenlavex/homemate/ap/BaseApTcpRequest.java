/*
 * Sends commands to an AP-mode device over the shared ApTcpClient and matches each reply to its
 * command by serial and cmd. request puts the command in the waiting map, subscribes this object
 * to the client and sends the json. onReceive removes the matched entry, and finish posts a
 * BaseApResult to the main thread for onRequestResultOnUIThread. A send failure, connect failure
 * or disconnect ends every waiting command with status 1 and no json. stopAllRequests drops
 * pending commands without any callback and unsubscribes.
 */
package com.zenlavex.homemate.ap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenlavex.homemate.common.lib.log.MyLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通过ApTcpClient已连上的AP模式设备发命令的基类：按序列号等应答，结果在主线程交给onRequestResultOnUIThread；
 * 发送失败或连接断开时等待中的命令以状态1结束；发请求时开始收ApTcpClient的消息，stopAllRequests后不再收
 */
public class BaseApTcpRequest implements ApTcpClient.OnTcpClientListener {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Commands awaiting a reply, keyed by serial. A second command with the same serial replaces
     * the first, which then never gets a result.
     */
    private final Map<Long, ApCommand<BaseApResult>> waiting = new ConcurrentHashMap<>();

    public BaseApTcpRequest() {
    }

    public BaseApTcpRequest(Context context) {
        this();
    }

    public void onRequestResultOnUIThread(BaseApResult result) {
    }

    public Object request(ApCommand<BaseApResult> apCommand) {
        // The entry is stored before sending, so it is already there when a reply comes in.
        waiting.put(apCommand.getSerial(), apCommand);
        ApTcpClient.getInstance().addOnReceiveMessageListener(this);
        ApTcpClient.getInstance().send(ApTcpClient.getSendMessage(apCommand.json.toString(), "pk"));
        return null;
    }

    public void stopAllRequests() {
        waiting.clear();
        ApTcpClient.getInstance().removeOnReceiveMessageListener(this);
    }

    private void finish(ApCommand<BaseApResult> command, int status, JSONObject json) {
        final BaseApResult result = new BaseApResult(command.uid, command.serial, status, json);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onRequestResultOnUIThread(result);
            }
        });
    }

    private void failAll() {
        // Removing while iterating is allowed on a ConcurrentHashMap. A null from remove means
        // another thread already finished that command, so it is skipped.
        for (Long serial : waiting.keySet()) {
            ApCommand<BaseApResult> command = waiting.remove(serial);
            if (command != null) {
                finish(command, 1, null);
            }
        }
    }

    @Override
    public void onReceive(String json) {
        try {
            JSONObject reply = new JSONObject(json);
            ApCommand<BaseApResult> command = waiting.get(reply.optLong("serial"));
            // The reply must match the cmd as well as the serial. Because remove must return
            // non-null, only one caller finishes a command when replies and failures race.
            if (command != null && command.cmd == reply.optInt("cmd") && waiting.remove(command.serial) != null) {
                finish(command, reply.optInt("status"), reply);
            }
        } catch (JSONException e) {
            MyLogger.kLog().e(e);
        }
    }

    @Override
    public void onSendFail() {
        failAll();
    }

    @Override
    public void onConnectFail() {
        failAll();
    }

    @Override
    public void onReceiveError() {
    }

    @Override
    public void disConnect() {
        failAll();
    }
}
