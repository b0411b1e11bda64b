// Stand-in for the image host the Remote Config base URL names: serves stubs/images (themes, wallpapers, custom keys) on 127.0.0.1.
package images

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

/** Answers GET /<folder>/<file> with the file under root, or 404. */
class ImageServer(private val root: File, port: Int = 0) {
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = server.address.port

    init {
        server.createContext("/") { exchange ->
            val file = File(root, exchange.requestURI.path.trimStart('/')).canonicalFile
            val found = file.isFile && file.path.startsWith(root.canonicalPath + File.separator)
            val body = if (found) file.readBytes() else ByteArray(0)
            if (found) exchange.responseHeaders.add("Content-Type", "image/png")
            exchange.sendResponseHeaders(if (found) 200 else 404, if (found) body.size.toLong() else -1)
            exchange.responseBody.use { it.write(body) }
        }
    }

    fun start(): ImageServer = apply { server.start() }

    fun stop() = server.stop(0)
}

fun main(args: Array<String>) {
    val server = ImageServer(File(args.getOrElse(0) { "stubs/images" }), args.getOrElse(1) { "8089" }.toInt()).start()
    println("image stand-in on http://127.0.0.1:${server.port}/")
}
