/*
 * Carries one scene's id, name, type, description and two flags; every field is nullable, so
 * readers must handle null.
 */
package com.elrazo.homelifesdk.bean

import java.io.Serializable

data class HLScene(
    var id: String?,
    var sceneName: String?,
    var sceneType: String?,
    var description: String?,
    var isFavorite: Boolean?,
    var isEnable: Boolean?
) : Serializable
