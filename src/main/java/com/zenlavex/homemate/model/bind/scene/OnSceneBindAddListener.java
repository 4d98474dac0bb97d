/*
 * Marker interface for scene-binding add callbacks; it declares no methods.
 */
package com.zenlavex.homemate.model.bind.scene;

public interface OnSceneBindAddListener {
}
