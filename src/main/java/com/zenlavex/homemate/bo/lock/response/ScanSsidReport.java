/*
 * PropertyReport subclass with no extra fields.
 */
package com.zenlavex.homemate.bo.lock.response;

public class ScanSsidReport extends PropertyReport {
}
