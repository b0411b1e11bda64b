/*
 * Checks that AppCache's parsers and loadFonts treat empty, non-object and malformed JSON as no
 * data: theme, wallpaper and custom-key lists come back empty, and the font list holds only
 * "Normal".
 */
package app.support

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppCacheTest {
    @Test
    fun unreadableRemoteDataLeavesEmptyListsAndOnlyNormalFont() {
        // Each input stands for a different failure: an empty string, valid JSON of the wrong
        // shape, and text that does not parse.
        for (json in listOf("", "true", "{not json")) {
            assertTrue(AppCache.parseThemes(json).isEmpty())
            assertTrue(AppCache.parseWallpapers(json).isEmpty())
            assertTrue(AppCache.parseCustomKeys(json).isEmpty())
            AppCache.loadFonts(json)
            assertEquals(listOf("Normal"), AppCache.fontsList.map { it.fontTitle })
            // The fallback font must still carry a usable key table; its first key pairs lower "q"
            // with upper "Q".
            assertEquals("q" to "Q", AppCache.fontsList[0].keysList[0].let { it.lowercase to it.uppercase })
        }
    }
}
