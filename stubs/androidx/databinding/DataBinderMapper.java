/* Stand-in for androidx.databinding (the Android Gradle plugin's data-binding runtime, not served as a plain artifact). */
package androidx.databinding;

import android.view.View;

/** Makes the binding class of a layout for its inflated root. */
public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);
}
