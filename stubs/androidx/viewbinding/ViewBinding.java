/* Stand-in for androidx.viewbinding (the Android Gradle plugin's runtime, not served as a plain artifact). */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
