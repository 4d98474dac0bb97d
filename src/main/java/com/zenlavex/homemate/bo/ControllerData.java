/*
 * Empty subtype of BaseBo; it inherits all of its columns and accessors.
 */
package com.zenlavex.homemate.bo;

public class ControllerData extends BaseBo {
}
