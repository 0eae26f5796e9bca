/*
 * Extracts a zip archive into a folder beside it named after the archive without its extension,
 * for example course.zip into course. Entries are handled lazily, one at a time. Each entry is
 * resolved to a target path and dropped if that path leaves the folder. It is then given a parent
 * folder and written out unless it is a directory.
 */
package com.teldelor.exceed.data.remote.utils

import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

fun File.unzip() {
    data class ZipIO(val entry: ZipEntry, val output: File)

    val rootFolder = File(parentFile.absolutePath + File.separator + nameWithoutExtension)

    if (!rootFolder.exists()) {
        rootFolder.mkdirs()
    }

    ZipFile(this).use { zip ->
        zip
            .entries()
            .asSequence()
            .map { entry -> ZipIO(entry, File(rootFolder.absolutePath + File.separator + entry.name)) }
            // Skip entries that would be written outside the target folder
            .filter { io -> io.output.canonicalPath.startsWith(rootFolder.canonicalPath + File.separator) }
            .map { io -> io.apply { output.parentFile?.run { if (!exists()) mkdirs() } } }
            .filter { io -> !io.entry.isDirectory }
            .forEach { io ->
                zip.getInputStream(io.entry).use { input ->
                    io.output.outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
            }
    }
}
