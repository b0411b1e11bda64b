package app.home

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.CustomKeys
import com.google.gson.reflect.TypeToken as BaseCustomKeysStore

/**
 * Adds nothing of its own; all behavior comes from BaseCustomKeysStore, typed to CustomKeys.
 */
class CustomKeysLoader : BaseCustomKeysStore<CustomKeys>()
