/*
 * Reads the camera id, type id, name and a master flag from the launching intent, shows an offline
 * screen, and reports the user's next step back to the caller. Every exit goes through backCmd,
 * which returns RESULT_OK with an integer under "camera_router": -1 for a missing id, 3 for back,
 * and 2 for the SD history button.
 */
package com.sg.ixvenex

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.qj.elrazo2.R
import com.sg.ixrebex.databinding.ActivityDhcameraPlayOfflineBinding

class ActivityDHCameraPlayOffline : BaseActivity() {

    var deviceID:String? = null
    var deviceTypeId:String? = null
    var isMaster = false
    lateinit var binding: ActivityDhcameraPlayOfflineBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        deviceID = intent.getStringExtra("camera_id")
        deviceTypeId = intent.getStringExtra("deviceTypeId")
        isMaster = intent.getBooleanExtra("IS_MASTER",false)

        // Checked before the binding is inflated, so a missing or empty id finishes at once
        // without building any view.
        if (deviceID.isNullOrEmpty()) {
            Log.e("ActivityDHCameraPlayOffline", "Camera device id is null,em...GO BACK.")
            backCmd(-1)
            return
        }

        binding = ActivityDhcameraPlayOfflineBinding.inflate(layoutInflater)
        val deviceName = intent.getStringExtra("deviceName")
        binding.title.text = deviceName
        binding.lifecycleOwner = this
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        if(isMaster){
            binding.toolbar.inflateMenu(R.menu.menu_dh_setting)
        }
        setContentView(binding.root)

        if(apCamera()){
            binding.range2CTools.visibility = View.VISIBLE
            binding.range2ATools.visibility = View.GONE
        }else{
            binding.range2ATools.visibility = View.VISIBLE
            binding.range2CTools.visibility = View.GONE
        }

    }

    /**
     * Only the exact string "62" selects the range2C tools; null or any other id shows range2A.
     */
    private fun apCamera():Boolean{
        return deviceTypeId == "62"
    }

    fun backCmd(cmd:Int){
        val intent = Intent().apply {
            putExtra("camera_router", cmd)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onBackPressed() {
        backCmd(3)
    }

    fun showSdRecordsHistory(view: View){
        backCmd(2)
    }

}
