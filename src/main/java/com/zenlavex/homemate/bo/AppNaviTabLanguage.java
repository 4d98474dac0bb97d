/*
 * Declares no members; every field and accessor comes from BaseBo.
 */
package com.zenlavex.homemate.bo;

public class AppNaviTabLanguage extends BaseBo {
}
