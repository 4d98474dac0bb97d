/*
 * Declares a BaseBo subtype that adds no fields or methods of its own.
 */
package com.zenlavex.homemate.bo.authority;

import com.zenlavex.homemate.bo.BaseBo;

public class AuthorityRoom extends BaseBo {
}
