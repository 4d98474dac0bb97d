/*
 * Each call builds a new DHDevAddingManager and never returns a shared instance.
 */
package com.elrazo.dahuacamera.dahua

import com.elrazo.dahuacamera.dahua.devadd.DHDevAddingManager

object DhDevAddingManagerFactory : () -> DHDevAddingManager {
    override fun invoke(): DHDevAddingManager {
        return DHDevAddingManager()
    }
}
