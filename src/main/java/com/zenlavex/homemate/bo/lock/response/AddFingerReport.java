/*
 * PropertyReport subclass that adds no fields of its own.
 */
package com.zenlavex.homemate.bo.lock.response;

public class AddFingerReport extends PropertyReport {
}
