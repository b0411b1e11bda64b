/*
 * Holds one custom key entry, with every field stored as a String.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data

data class CustomKey(
    val id:String,
    val is_premium:String,
    val is_url_space:String,
    val is_url_key :String,
    val keyColor :String
)
