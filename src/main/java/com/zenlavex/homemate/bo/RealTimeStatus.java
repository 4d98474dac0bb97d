/*
 * A BaseBo subclass that adds no fields or methods of its own.
 */
package com.zenlavex.homemate.bo;

public class RealTimeStatus extends BaseBo {
}
