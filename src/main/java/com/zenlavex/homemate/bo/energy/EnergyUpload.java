/*
 * A BaseBo subclass that adds no fields or methods of its own.
 */
package com.zenlavex.homemate.bo.energy;

import com.zenlavex.homemate.bo.BaseBo;

public class EnergyUpload extends BaseBo {
}
