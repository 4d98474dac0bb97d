/* Stand-in for androidx.databinding (the Android Gradle plugin's data-binding runtime, not served as a plain artifact). */
package androidx.databinding;

/** The app's binding adapters are static, so the component carries no members. */
public interface DataBindingComponent {
}
