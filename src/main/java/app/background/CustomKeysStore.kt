package app.background

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.CustomKeys
import com.google.gson.reflect.TypeToken as BaseCustomKeysStore

/**
 * Fixes the generic store to CustomKeys and adds no behavior of its own.
 */
class CustomKeysStore : BaseCustomKeysStore<CustomKeys>()

typealias CustomKeysType = CustomKeysStore
