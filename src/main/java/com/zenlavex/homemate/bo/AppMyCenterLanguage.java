/*
 * No own fields; only BaseBo's common columns and time handling.
 */
package com.zenlavex.homemate.bo;

public class AppMyCenterLanguage extends BaseBo {
}
