/*
 * Captures ArrayList<FontsData> in a TypeToken so Gson can deserialize typed font lists.
 */
package app.support

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.FontsData
import com.google.gson.reflect.TypeToken

class FontsListType : TypeToken<ArrayList<FontsData>>()
