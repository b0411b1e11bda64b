// Stand-in for a library stream helper that app/tasks names.
package app.io

import java.io.Closeable

object StreamUtils { fun closeQuietly(stream: Closeable?) { try { stream?.close() } catch (e: Exception) {} } }
