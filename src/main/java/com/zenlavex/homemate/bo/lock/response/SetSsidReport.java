/*
 * PropertyReport subclass that declares nothing new.
 */
package com.zenlavex.homemate.bo.lock.response;

public class SetSsidReport extends PropertyReport {
}
