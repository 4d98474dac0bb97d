/*
 * Receives Firebase Cloud Messaging callbacks for token refresh, incoming and deleted messages,
 * and upstream send results, and only logs each one after passing it to the base class.
 */
package com.sg.dalvinix

import android.content.Intent
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class SipCallService : FirebaseMessagingService() {

    private val TAG = "SipCallPush SipCallService"

    override fun onNewToken(p0: String) {
        super.onNewToken(p0)
        Log.i(TAG,"onNewToken,p0:${p0}")
    }

    override fun onMessageReceived(p0: RemoteMessage) {
        super.onMessageReceived(p0)
        Log.i(TAG,"onMessageReceived,p0:${p0}")
    }

    /**
     * Calling super first keeps the base class dispatching the intent to the other callbacks, and
     * the log shows the application context rather than the intent.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        Log.i(TAG,"handleIntent,p0:${applicationContext}")
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        Log.i(TAG,"onDeletedMessages")
    }

    override fun onMessageSent(p0: String) {
        super.onMessageSent(p0)
        Log.i(TAG,"onMessageSent,p0:${p0}")
    }

    override fun onSendError(p0: String, p1: Exception) {
        super.onSendError(p0, p1)
        Log.i(TAG,"onSendError,p0:${p0},p1:${p1}")
    }



}
