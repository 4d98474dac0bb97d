/* Stand-in for Linphone's VersionUpdateCheckResult (the SIP stack, not served by Maven Central): a type the listeners name. */
package org.linphone.core;

public enum VersionUpdateCheckResult {
    UpToDate, NewVersionAvailable, Error
}
