/*
 * Declares nothing of its own; all fields and accessors come from BaseBo.
 */
package com.zenlavex.homemate.bo;

public class ControllerPowerData extends BaseBo {
}
