package app.support

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.FontsData
import com.google.gson.reflect.TypeToken as BaseCustomKeysStore

/**
 * This subclass fixes the type argument to ArrayList<FontsData>, which stays readable at runtime
 * through the superclass signature.
 */
class FontsListType : BaseCustomKeysStore<ArrayList<FontsData>>()
