/*
 * An empty class in the family model package that holds no state.
 */
package com.zenlavex.homemate.model.family;

public class AuthorityNew {
}
