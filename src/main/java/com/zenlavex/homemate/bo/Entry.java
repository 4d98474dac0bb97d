/*
 * Adds no fields or methods; its state all comes from BaseBo.
 */
package com.zenlavex.homemate.bo;

public class Entry extends BaseBo {
}
