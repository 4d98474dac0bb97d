/*
 * Adds nothing: parses the same keys as CreateUnlockFaceWaveInfo under another type.
 */
package com.cynonex.weiju.info.unlock;

public class UnlockFaceWaveInfo extends CreateUnlockFaceWaveInfo {
}
