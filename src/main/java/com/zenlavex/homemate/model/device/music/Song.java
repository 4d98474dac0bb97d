/*
 * Empty type with no fields or methods in this package.
 */
package com.zenlavex.homemate.model.device.music;

public class Song {
}
