/*
 * Adds no fields or methods; everything it carries comes from BaseBo.
 */
package com.zenlavex.homemate.bo;

public class DistributionBoxData extends BaseBo {
}
