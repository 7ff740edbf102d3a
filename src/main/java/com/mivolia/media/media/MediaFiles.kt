/*
 * Deletes the file if it exists and returns null, so a caller can clear its file reference in the
 * same assignment.
 */
package com.mivolia.media.media

import java.io.File

/**
 * Deletes a captured file that is not wanted; returns null, the new value of the file reference.
 */
fun deleteMediaFile(file: File?): File? {
    if (file != null && file.exists()) {
        file.delete()
    }
    return null
}
