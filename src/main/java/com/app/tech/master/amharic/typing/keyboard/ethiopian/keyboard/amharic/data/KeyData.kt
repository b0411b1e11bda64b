/*
 * Holds a key code with its lowercase and uppercase labels, empty by default.
 */
package com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.data

data class KeyData(val keyCode:String,val lowercase:String,val uppercase:String) {
    constructor() :this("","","")
}
