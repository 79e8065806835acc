package io.dorradex.meeting.utils

/**
 * Object storage uploads; holds the storage settings of the login configuration.
 */
class FileUploader {

    data class Config(
        val bucket: String,
        val location: String,
        val endpoint: String,
        val accessKeyId: String,
        val secretAccessKey: String,
        val audioPath: String,
        val imagePath: String,
        val filePath: String,
        val commonPath: String,
        val addr: String,
        val protocol: String,
        val isSsl: Boolean,
        val port: Int
    )
}
