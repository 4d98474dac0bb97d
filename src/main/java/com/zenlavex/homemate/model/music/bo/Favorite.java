/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.zenlavex.homemate.model.music.bo;

public class Favorite {
}
