/*
 * Holds a scene's id, name and checked flag, immutable and Serializable.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class Scene(
    val checked: Boolean,
    val sceneId: String,
    val sceneName: String
): Serializable
