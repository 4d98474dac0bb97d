/* Stand-in for androidx.databinding.adapters (the Android Gradle plugin's data-binding adapters, not served as a plain artifact). */
package androidx.databinding.adapters;

import android.widget.SeekBar;

public class SeekBarBindingAdapter {
    public static void setProgress(SeekBar view, int progress) {
        if (progress != view.getProgress()) {
            view.setProgress(progress);
        }
    }
}
