/*
 * Declares no members; all of its state comes from BaseBo.
 */
package com.zenlavex.homemate.bo;

public class Linkage extends BaseBo {
}
