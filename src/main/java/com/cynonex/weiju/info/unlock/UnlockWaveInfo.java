/*
 * Adds no fields; parses the same keys as CreateUnlockWaveInfo.
 */
package com.cynonex.weiju.info.unlock;

public class UnlockWaveInfo extends CreateUnlockWaveInfo {
}
