package app.home

import com.google.gson.reflect.TypeToken
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data.CustomKeys

 /**
  * TypeToken bound to CustomKeys; it adds no members.
  */
 class CustomKeysList : TypeToken<CustomKeys>()
