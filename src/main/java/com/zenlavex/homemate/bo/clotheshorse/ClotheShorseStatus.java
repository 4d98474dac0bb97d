/*
 * A BaseBo subclass that adds no fields or methods of its own.
 */
package com.zenlavex.homemate.bo.clotheshorse;

import com.zenlavex.homemate.bo.BaseBo;

public class ClotheShorseStatus extends BaseBo {
}
