package app.background

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.CustomKeys
import com.google.gson.reflect.TypeToken

/**
 * Fixes Gson's TypeToken to CustomKeys and adds no behavior of its own.
 */
class CustomKeysStore : TypeToken<CustomKeys>()

typealias CustomKeysType = CustomKeysStore
