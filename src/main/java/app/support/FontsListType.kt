package app.support

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.FontsData
import types.BaseCustomKeysStore

/**
 * This subclass fixes the type argument to ArrayList<FontsData>, which stays readable at runtime
 * through the superclass signature.
 */
class FontsListType : BaseCustomKeysStore<ArrayList<FontsData>>()
