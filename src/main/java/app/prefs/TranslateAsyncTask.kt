/*
 * Runs one translation request off the main thread and reports to a TranslationResultCallback.
 * onPreExecute runs on the main thread, resolves the service address and calls onStart.
 * doInBackground builds and sends the request, and onPostExecute passes the result to onResult.
 * listener must be set before execute; without it there are no callbacks, and only the system
 * property can supply an address.
 */
package app.prefs

import android.os.AsyncTask
import app.ui.translate.TranslationResultCallback
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Translates params (text, source code, target code) through the HTTP translation service whose
 * address is R.string.translate_service_url (system property "translate.service.url" wins).
 * The service answers GET ?sl=&tl=&q= with the translation as UTF-8 text; any failure gives null.
 */
class TranslateAsyncTask : AsyncTask<String?, Void, String?>() {
    var listener: TranslationResultCallback? = null
    private var serviceUrl: String? = null

    override fun onPreExecute() {
        serviceUrl = System.getProperty("translate.service.url")
            ?: listener?.fragment?.getString(R.string.translate_service_url)
        listener?.onStart()
    }

    override fun doInBackground(vararg params: String?): String? {
        val url = serviceUrl ?: return null
        return try {
            // params[0] is the text, and params[1] and params[2] are the language codes. Each is
            // URL-encoded and a null becomes empty, so ("hello", "en", "am") gives
            // sl=en&tl=am&q=hello.
            val query = "sl=" + URLEncoder.encode(params[1] ?: "", "UTF-8") +
                "&tl=" + URLEncoder.encode(params[2] ?: "", "UTF-8") +
                "&q=" + URLEncoder.encode(params[0] ?: "", "UTF-8")
            val connection = URL("$url?$query").openConnection() as HttpURLConnection
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) null
                else connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            null
        }
    }

    override fun onPostExecute(result: String?) {
        listener?.onResult(result)
    }
}
