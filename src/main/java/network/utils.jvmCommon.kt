package network

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyTo
import java.io.RandomAccessFile
import okio.BufferedSink
import okio.FileSystem
import okio.Path
import okio.buffer

/**
 * Copies this channel into [sink].
 */
suspend fun ByteReadChannel.copyChannelTo(sink: BufferedSink) {
    copyTo(sink)
}

/**
 * Write a [ByteReadChannel] to a file.
 *
 * If [fileSystem] is [FileSystem.SYSTEM], the file at [path] is opened with a [RandomAccessFile]
 * and written through its channel; otherwise a buffered sink of [fileSystem] is used.
 */
suspend fun ByteReadChannel.writeTo(fileSystem: FileSystem, path: Path) {
    // An existing file is overwritten from its start but not shortened, since "rw" creates a
    // missing file and never truncates, so a longer old file keeps its trailing bytes.
    if (fileSystem != FileSystem.SYSTEM) fileSystem.sink(path).buffer().use { copyTo(it) }
    else RandomAccessFile(path.toFile(), "rw").use { raf ->
        copyTo(raf.channel)
    }
}
