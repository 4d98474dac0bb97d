// Stand-in for the Tuya lock SDK's image view for encrypted pictures (DecryptImageView).
package com.tuya.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** Loads the picture at a URL, decrypts it with its key (AES, as the lock stand-in stores it) and shows it; a picture that does not decrypt leaves the view as it was. */
public class DecryptImageView extends ImageView {

    public DecryptImageView(Context context) {
        super(context);
    }

    public DecryptImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String url, byte[] key) {
        new Thread(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                in.transferTo(data);
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
                byte[] picture = cipher.doFinal(data.toByteArray());
                bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
            } catch (Exception e) {
                bitmap = null;
            }
            Bitmap shown = bitmap;
            if (shown != null) post(() -> setImageBitmap(shown));
        }, "decrypt-image").start();
    }
}
