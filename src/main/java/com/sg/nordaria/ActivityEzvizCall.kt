/*
 * The doorbell call screen that NordaRiaService's notification opens, with the call bundle, the
 * auto-accept flag and the device detail. It binds to the running service: accept answers through
 * the service (the backend's call log) and swaps the notification; when the call was taken on
 * another phone it shows CallHasConnectDialog. Hang-up, before or after answering, hangs up through
 * the service and closes; a decline from the notification and the service's 30-second timeout
 * close the screen too.
 */
package com.sg.nordaria

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.appcompat.app.AppCompatActivity
import com.elrazo.homelifesdk.bean.HLDeviceDetail
import com.sg.dalvinix.setVisible
import com.sg.ixrebex.databinding.ActivityEzvizCallBinding

class ActivityEzvizCall : AppCompatActivity() {
    private lateinit var binding: ActivityEzvizCallBinding
    private var nordaRiaService: NordaRiaService? = null
    private var autoAccept = false
    private var deviceDetail: HLDeviceDetail? = null

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            nordaRiaService = (service as NordaRiaService.NordaRiaBinder).getService()
            nordaRiaService?.timeDownCallBack = { finish() }
            if (autoAccept) {
                acceptCall()
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            nordaRiaService = null
        }
    }

    private val declineReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        autoAccept = intent.getBooleanExtra(EzvizConstant.EZVIZ_AUTO_ACCEPT, false)
        deviceDetail = intent.getSerializableExtra(EzvizConstant.EZVIZ_DEVICE) as HLDeviceDetail?
        binding = ActivityEzvizCallBinding.inflate(layoutInflater)
        setContentView(binding.root)
        title = deviceDetail?.deviceName
        binding.loadingContainer.setVisible(false)
        binding.acceptButton.setOnClickListener { acceptCall() }
        binding.hangupButton.setOnClickListener {
            nordaRiaService?.hangUpAndStopService(true)
            finish()
        }
        val filter = IntentFilter(EzvizConstant.EZVIZ_ACTION_DECLINE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(declineReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(declineReceiver, filter)
        }
        bindService(Intent(this, NordaRiaService::class.java), connection, 0)
    }

    private fun acceptCall() {
        val service = nordaRiaService ?: return
        binding.loadingContainer.setVisible(true)
        service.createCallRecord { success ->
            binding.loadingContainer.setVisible(false)
            if (success) {
                service.acceptCall()
                binding.acceptButton.setVisible(false)
                binding.tvAccept.setVisible(false)
            } else {
                CallHasConnectDialog(this) {
                    service.justStopSelf()
                    finish()
                }.show()
            }
        }
    }

    override fun onDestroy() {
        nordaRiaService?.timeDownCallBack = null
        unregisterReceiver(declineReceiver)
        unbindService(connection)
        super.onDestroy()
    }
}
