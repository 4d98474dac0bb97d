/*
 * Holds push messages in one process-wide, eagerly created instance, keyed by messageId.
 * addMessage first evicts every cached message that shares the new message's msgKey, then stores
 * the new one, so at most one message per non-empty msgKey remains. Messages with an empty msgKey
 * are stored without any eviction.
 */
package cybebex;

import android.text.TextUtils;

import com.zenlavex.homemate.common.lib.log.MyLogger;
import com.zenlavex.homemate.model.push.InfoPushMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PushMessageCache {
    private static PushMessageCache instance = new PushMessageCache();
    //推送信息缓存
    private volatile ConcurrentHashMap<String, InfoPushMsg> messages = new ConcurrentHashMap<>();

    private PushMessageCache() {
    }

    //多线程安全
    public static PushMessageCache getInstance() {
        return instance;
    }


    public synchronized void addMessage(InfoPushMsg pushMsg) {
        if (pushMsg != null) {
            String msgKey = pushMsg.getMsgKey();
            if (!TextUtils.isEmpty(msgKey)) {
                // Ids are collected first and removed after the scan. Removal uses each value's
                // messageId, which matches its key because put always uses messageId.
                List<String> needRemoveMessages = new ArrayList<>();
                for (Map.Entry<String, InfoPushMsg> entry : messages.entrySet()) {
                    InfoPushMsg msg = entry.getValue();
                    if (msgKey.equals(msg.getMsgKey())) {
                        needRemoveMessages.add(msg.getMessageId());
                        MyLogger.kLog().d("Cache have same msg." + msg);
                    }

                }
                for (String key : needRemoveMessages) {
                    messages.remove(key);
                }
            }
            MyLogger.kLog().d("Cache msg " + pushMsg);
            messages.put(pushMsg.getMessageId(), pushMsg);
        }
    }

    /**
     * Returns the live map, so callers see later changes and can modify the cache directly.
     */
    public ConcurrentHashMap<String, InfoPushMsg> getMessages() {
        return messages;
    }

    public void clear() {
        MyLogger.kLog().d();
        messages.clear();
    }
}
