/*
 * Runs two UDP broadcast exchanges with a hub on the LAN: adding a gateway, which resends the hub
 * info every 8 s under a 30 s timeout, and a discovery search, which sends once under a 3 s
 * timeout. Each entry point arms a timeout on the main handler, then starts a receive coroutine
 * bound to the configured receive port and a send coroutine aimed at the broadcast address, both
 * on IO. The receive loop skips datagrams from the device's own IP and ends when a reply carries
 * the MAC, calling back on the main thread. The flags inAdding and allOver and the socket
 * receivedSocket are shared by both operations and the timeout runnable, so only one operation can
 * run at a time.
 */
package com.elrazo.homelifesdk.devicemanager.hub

import android.os.Handler
import android.os.Looper
import com.elrazo.homelifesdk.HLIotSdk
import com.elrazo.homelifesdk.bean.LogReportBean
import com.elrazo.homelifesdk.callback.IHLResultCallback
import com.elrazo.homelifesdk.log
import com.elrazo.homelifesdk.util.LogReportManager
import com.elrazo.homelifesdk.util.NetWorkHelper
import com.sg.ixrebex.AppSettings
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.NetworkInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 说明：网关控制类，
 *
 * */
object HubController {
    /**
     * Kept here so timeOutCallback can report to it; cleared once a reply is handled so the
     * timeout cannot report a second time.
     */
    var mCallBack: IHLResultCallback<Any>? = null
    var mHubSearchCallBack: IHLResultCallback<Boolean>? = null
    /**
     * Shared with timeOutCallback, which closes it to make a blocked receive() throw, and that
     * exception ends the receive loop.
     */
    private var receivedSocket: DatagramSocket? = null
    /**
     * Only timeOutCallback is posted here, so removeCallbacksAndMessages(null) is the way the
     * timeout is cancelled.
     */
    private val mH = Handler(Looper.getMainLooper())


    /**
     * Set when either operation starts and checked by both, so a second start is rejected. It also
     * keeps the gateway send loop running. It is cleared on a match, on timeout, on bind failure
     * and when the receive loop ends.
     */
    private var inAdding = false
    /**
     * Exit flag of the receive loop; it is reset to false before any coroutine of a new operation
     * is launched.
     */
    private var allOver = false

    fun startAddGateWay(hubInfo: String, mac: String, callback: IHLResultCallback<Any>?) {
        // Rejection is posted to the main thread with code 1001002 rather than reported inline.
        if (HLIotSdk.context == null || inAdding) {
            GlobalScope.launch(Dispatchers.Main) {
                callback?.onError("1001002", if (HLIotSdk.context == null) "Context is null." else "In adding...")
            }
            return
        }
        inAdding = true
        mCallBack = callback
        //获取本地IP
        val myIp = NetWorkHelper.getIPAddress(HLIotSdk.context!!)
        val broadcastIp = getBroadcastIp()
        // With no broadcast address, the error is reported straight away on the caller's thread,
        // not posted to main.
        if (broadcastIp == null) {
            inAdding = false
            callback?.onError("-1000", "")
            return
        }
        //开启一个超时的计时计时器
        allOver = false
        // Drops any earlier pending timeout before arming this operation's 30 s one.
        mH.removeCallbacksAndMessages(null)
        mH.postDelayed(timeOutCallback, 30000L)

        //启动接收处理
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // If binding fails, state is reset, the timeout is cancelled and the error goes to
                // the main thread.
                receivedSocket = DatagramSocket(AppSettings.getInt("hub.search.port.receive"))
            } catch (t: Throwable) {
                log("HubController", "#GateWay adding,bind receive port exception${t.message}...")
                inAdding = false
                mH.removeCallbacksAndMessages(null)
                withContext(Dispatchers.Main) {
                    mCallBack = null
                    callback?.onError("-1000", t.message ?: "")
                }
                return@launch
            }
            receivedSocket?.broadcast = true
            val sb = StringBuilder()
            while (!allOver) {
                // Replies longer than 128 bytes are cut off. For a shorter reply, such as 20
                // bytes, the remaining 108 zero bytes decode as NUL characters, which trim()
                // removes.
                val information = ByteArray(128)
                val datagramPacket = DatagramPacket(information, information.size)
                //这个方法执行的时候线程会阻塞
                try {
                    log("HubController", "#GateWay adding,prepare receive message...")
                    receivedSocket?.receive(datagramPacket)
                } catch (t: Throwable) {
                    log("HubController", "#GateWay adding,prepare receive exception${t.message}...")
                    // Reached when timeOutCallback closes the socket, so the loop ends instead of
                    // blocking again.
                    allOver = true
                    continue
                }
                val cmd = String(datagramPacket.data, Charsets.UTF_8).trim()
                // Every payload, the device's own echoes included, is collected with "||"
                // separators for the report after the loop.
                sb.append("${cmd}||")
                log(
                    "HubController",
                    "#GateWay adding,received info:${cmd},${datagramPacket.address.hostAddress},myIp:${myIp}"
                )
                //收到的数据包括自己发送的，所以需要对IP做一次判断
                if (datagramPacket.address.hostAddress == myIp) {
                    continue
                }
                // Colons are stripped from the reply before a case-insensitive match. For example,
                // "AA:BB:CC:DD:EE:FF ok" becomes "AABBCCDDEEFF ok", which contains mac
                // "aabbccddeeff". A mac given with colons would not match.
                if (cmd.replace(":", "").contains(mac, true)) {
                    allOver = true
                    inAdding = false
                    mH.removeCallbacksAndMessages(null)
                    withContext(Dispatchers.Main) {
                        mCallBack = null
                        // "ok" anywhere in the matching reply counts as success; any other
                        // matching reply is error -1001 carrying the reply text.
                        if (cmd.contains("ok")) {
                            callback?.onSuccess(null)
                        } else {
                            callback?.onError("-1001", cmd)
                        }
                    }
                }
            }
            // The timeout may already have closed the socket, hence the check.
            if (receivedSocket?.isClosed == false) {
                receivedSocket?.close()
            }
            inAdding = false
            //上报接收到的数据
            reportLog(sb.toString())
        }


        //发送数据
        GlobalScope.launch(Dispatchers.IO) {
            // Resends every 8 s while inAdding holds. Against the 30 s timeout this gives roughly
            // four sends, at about 0, 8, 16 and 24 s, and the loop exits on the next check after
            // the timeout clears the flag.
            val sendSocket = DatagramSocket()
            while (inAdding) {
                log("HubController", "#GateWay adding,send local ip:${broadcastIp}")
                sendSocket.broadcast = true
                val datagramPacket = DatagramPacket(
                    hubInfo.toByteArray(),
                    hubInfo.toByteArray().size,
                    broadcastIp,
                    AppSettings.getInt("hub.search.port.send")
                )
                try {
                    sendSocket.send(datagramPacket)
                } catch (t: Throwable) {
                    log("HubController", "#GateWay adding,send exception${t.message}...")
                }
                delay(8000L)
            }
            if (!sendSocket.isClosed) {
                sendSocket.close()
            }
        }
    }


    /**
     * Uses the same flags, socket and handler as startAddGateWay but sends a single discover
     * request and waits 3 s. A match calls back with true.
     */
    fun searchHubInLan(mac: String, callBack: IHLResultCallback<Boolean>) {
        if (HLIotSdk.context == null || inAdding) {
            GlobalScope.launch(Dispatchers.Main) {
                callBack.onError("1001002", if (HLIotSdk.context == null) "Context is null." else "In adding...")
            }
            return
        }
        inAdding = true
        mHubSearchCallBack = callBack
        //获取本地IP
        val myIp = NetWorkHelper.getIPAddress(HLIotSdk.context!!)
        val broadcastIp = getBroadcastIp()
        // Unlike the gateway path, this error is posted to the main thread and uses the stored
        // callback.
        if (broadcastIp == null) {
            inAdding = false
            GlobalScope.launch(Dispatchers.Main) {
                mHubSearchCallBack?.onError("-1000", "-1000")
                mHubSearchCallBack = null
            }
            return
        }
        //开启一个超时的计时计时器
        allOver = false
        mH.removeCallbacksAndMessages(null)
        // The short timeout bounds the search, because only one request is sent.
        mH.postDelayed(timeOutCallback, 3000L)
        //启动接收处理

        GlobalScope.launch(Dispatchers.IO) {
            val sb = StringBuilder()
            try {
                receivedSocket = DatagramSocket(AppSettings.getInt("hub.search.port.receive"))
            } catch (t: Throwable) {
                log("HubController", "#searchHubInLan,bind receive port exception${t.message}...")
                inAdding = false
                mH.removeCallbacksAndMessages(null)
                withContext(Dispatchers.Main) {
                    mHubSearchCallBack = null
                    callBack.onError("-1000", t.message ?: "")
                }
                return@launch
            }
            receivedSocket?.broadcast = true
            while (!allOver) {
                val information = ByteArray(128)
                val datagramPacket = DatagramPacket(information, information.size)
                //这个方法执行的时候线程会阻塞
                try {
                    log("HubController", "#searchHubInLan,prepare receive message...")
                    receivedSocket?.receive(datagramPacket)
                } catch (t: Throwable) {
                    log("HubController", "#searchHubInLan,prepare receive exception${t.message}...")
                    allOver = true
                    continue
                }
                val cmd = String(datagramPacket.data, Charsets.UTF_8).trim()
                sb.append("${cmd}||")
                log(
                    "HubController", "#searchHubInLan,received info:${cmd},${datagramPacket.address.hostAddress},myIp:${myIp}"
                )
                //收到的数据包括自己发送的，所以需要对IP做一次判断
                if (datagramPacket.address.hostAddress == myIp) {
                    continue
                }
                // Needs both "discover" and the MAC, case-insensitively; colons are not stripped
                // here, so the MAC must appear as written in the reply.
                if (cmd.contains("discover", true) && cmd.contains(mac, true)) {
                    // If the timeout has already cleared inAdding and reported, the coroutine
                    // leaves without a second callback.
                    if (!inAdding) {
                        return@launch
                    }
                    allOver = true
                    inAdding = false
                    mH.removeCallbacksAndMessages(null)
                    withContext(Dispatchers.Main) {
                        callBack.onSuccess(true)
                        mHubSearchCallBack = null
                    }
                }
            }
            if (receivedSocket?.isClosed == false) {
                receivedSocket?.close()
            }
            inAdding = false
            //上报接收到的数据
            reportLog(sb.toString())
        }


        //发送数据
        val sendText = "{\"discover\":1,\"mac\":\"${mac}\"}"
        // One send only; there is no retry loop, unlike startAddGateWay.
        GlobalScope.launch(Dispatchers.IO) {
            val sendSocket = DatagramSocket()
            log("HubController", "#searchHubInLan,send local ip:${broadcastIp}")
            sendSocket.broadcast = true
            val datagramPacket = DatagramPacket(
                sendText.toByteArray(),
                sendText.toByteArray().size,
                broadcastIp,
                AppSettings.getInt("hub.search.port.send")
            )
            try {
                sendSocket.send(datagramPacket)
            } catch (t: Throwable) {
                log("HubController", "#searchHubInLan,send exception${t.message}...")
            }
            if (!sendSocket.isClosed) {
                sendSocket.close()
            }
        }
    }

    /**
     * Runs on the main thread. Closing the socket unblocks the receive coroutine, and clearing
     * inAdding stops the gateway send loop. Code 1001001 goes to whichever callback is still set,
     * and the guard on inAdding means at most one of them is.
     */
    private val timeOutCallback = Runnable {
        log("HubController", "#GateWay adding,time out")
        try {
            if (receivedSocket?.isClosed == false) {
                receivedSocket?.close()
            }
            receivedSocket = null
        } catch (t: Throwable) {
        }
        inAdding = false
        mCallBack?.onError("1001001", "time out.")
        mHubSearchCallBack?.onError("1001001", "time out.")
        mCallBack = null
        mHubSearchCallBack = null
    }

    /**
     * Wraps the collected payloads in a LogReportBean with a fixed code.
     */
    private fun reportLog(log: String) {
        LogReportManager.startReportLog(LogReportBean("0000000", log))
    }

    /**
     * A configured non-empty address takes priority. Otherwise the first broadcast address of a
     * non-loopback interface is used. The result is null when none is found or any step throws,
     * and callers then report -1000.
     */
    private fun getBroadcastIp(): InetAddress? {
        //ipv4
        System.setProperty("java.net.preferIPv4Stack", "true")
        var broadcastAddress: InetAddress? = null
        try {
            // A set address stands for the LAN's broadcast address; empty means the interface's own.
            AppSettings.get("hub.search.broadcast").takeIf { it.isNotEmpty() }?.let {
                return InetAddress.getByName(it)
            }
            val networkInterfaces = NetworkInterface.getNetworkInterfaces()
            while (networkInterfaces.hasMoreElements()) {
                val networkInterface = networkInterfaces.nextElement()
                if (networkInterface.isLoopback) {
                    continue
                }
                for (interfaceAddress in networkInterface.interfaceAddresses) {
                    // The broadcast address is null for IPv6 addresses, so the loop moves past
                    // them to an IPv4 one.
                    broadcastAddress = interfaceAddress.broadcast
                    if (broadcastAddress != null) {
                        return broadcastAddress
                    }
                    interfaceAddress.address
                }
            }
            return null
        } catch (t: Throwable) {
            return null
        }
    }
}
