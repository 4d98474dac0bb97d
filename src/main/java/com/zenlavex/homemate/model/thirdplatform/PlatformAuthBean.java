/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.zenlavex.homemate.model.thirdplatform;

public class PlatformAuthBean {
}
