/*
 * Wraps a list of CustomKey entries under a single customkeys field.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data

data class CustomKeys(val customkeys: List<CustomKey>)
