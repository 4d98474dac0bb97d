/*
 * Status type that adds no fields or methods to BaseBo.
 */
package com.zenlavex.homemate.bo;

public class MonthStatus extends BaseBo {
}
