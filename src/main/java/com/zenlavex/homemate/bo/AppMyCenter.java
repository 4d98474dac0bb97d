/*
 * No own fields; only BaseBo's common columns and time parsing.
 */
package com.zenlavex.homemate.bo;

public class AppMyCenter extends BaseBo {
}
