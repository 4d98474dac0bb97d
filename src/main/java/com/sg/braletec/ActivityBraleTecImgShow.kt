/*
 * Shows a full-screen image that DecryptImageView loads from the URL and key passed as intent
 * extras. The view is sized from the screen, then given the URL and the key as UTF-8 bytes.
 */
package com.sg.braletec

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.qj.elrazo2.R
import com.tuya.drawee.view.DecryptImageView

class ActivityBraleTecImgShow : AppCompatActivity() {
    private lateinit var decryptImageView: DecryptImageView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gqdoor_lock_showimg)
        decryptImageView = findViewById(R.id.decryptImageView)
        (resources.displayMetrics.widthPixels).also { width ->
            (resources.displayMetrics.heightPixels).also { height ->
                decryptImageView.layoutParams.apply {
                    // The screen height becomes the view width and the screen width its height, so
                    // the view's box is the screen's dimensions transposed.
                    this.width = height
                    this.height = width
                    decryptImageView.layoutParams = this
                }
            }
        }
        // If an extra is absent, an empty string is passed in its place.
        intent.getStringExtra("fileKey").orEmpty().also { key ->
            intent.getStringExtra("fileUrl").orEmpty().also { fileUrl ->
                decryptImageView.setImageURI(fileUrl, key.toByteArray(Charsets.UTF_8))
            }
        }
    }
}
