// Stand-in for the HTTP translation service: translates word by word from a shipped glossary.
package translate.server

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * Serves GET /translate?sl=&tl=&q= on 127.0.0.1. The glossary is tab-separated: a header row of
 * language codes, then one row of words per meaning. Words not in the glossary stay as they are;
 * a language pair the glossary lacks answers 404.
 */
class GlossaryServer(glossary: File, port: Int = 0) {
    private val columns: List<String>
    private val rows: List<List<String>>
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port: Int get() = server.address.port

    init {
        val lines = glossary.readLines(Charsets.UTF_8).filter { it.isNotBlank() }
        columns = lines.first().split('\t')
        rows = lines.drop(1).map { it.split('\t') }
        server.createContext("/translate") { exchange ->
            val params = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val result = translate(params["q"] ?: "", params["sl"] ?: "", params["tl"] ?: "")
            val body = (result ?: "unsupported language pair").toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "text/plain; charset=utf-8")
            exchange.sendResponseHeaders(if (result == null) 404 else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
    }

    fun translate(text: String, from: String, to: String): String? {
        val source = columns.indexOf(from)
        val target = columns.indexOf(to)
        if (source < 0 || target < 0) return null
        val dictionary = rows.filter { it.size > maxOf(source, target) }
            .associate { it[source].lowercase() to it[target] }
        return Regex("[\\p{L}\\p{M}']+").replace(text) { word ->
            dictionary[word.value.lowercase()] ?: word.value
        }
    }

    fun start(): GlossaryServer = apply { server.start() }

    fun stop() = server.stop(0)
}

fun main(args: Array<String>) {
    val server = GlossaryServer(File(args.getOrElse(0) { "stubs/translate/server/glossary.tsv" }), args.getOrElse(1) { "8765" }.toInt()).start()
    println("translation stand-in on http://127.0.0.1:${server.port}/translate")
}
