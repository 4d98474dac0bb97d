/*
 * An InfoPushMsg subclass that adds no fields or methods of its own.
 */
package com.zenlavex.homemate.model.push;

public class InfoPushSecurityTiming extends InfoPushMsg {
}
