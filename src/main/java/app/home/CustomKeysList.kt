package app.home

import com.google.gson.reflect.TypeToken as BaseCustomKeysStore
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.CustomKeys

 /**
  * BaseCustomKeysStore bound to CustomKeys; it adds no members.
  */
 class CustomKeysList : BaseCustomKeysStore<CustomKeys>()
