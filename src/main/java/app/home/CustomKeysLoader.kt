package app.home

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.CustomKeys
import com.google.gson.reflect.TypeToken

/**
 * Adds nothing of its own; all behavior comes from TypeToken, typed to CustomKeys.
 */
class CustomKeysLoader : TypeToken<CustomKeys>()
