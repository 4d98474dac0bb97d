/*
 * No own members; it carries only BaseBo's common columns.
 */
package com.zenlavex.homemate.bo;

public class DayStatus extends BaseBo {
}
