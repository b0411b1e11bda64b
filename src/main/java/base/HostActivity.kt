/*
 * An open AppCompatActivity subclass that adds no behaviour, for activities to extend.
 */
package base

import androidx.appcompat.app.AppCompatActivity

open class HostActivity : AppCompatActivity()
