// Stand-in for Google Analytics measurement flag holders (not served): each flag gives its default.
package com.google.android.gms.internal.measurement

import java.util.function.Supplier

class ServiceFlags { fun serviceSetting() = false }
class ClientFlags { fun clientSetting() = false }
class SessionFlags { fun sessionSetting() = false }
class ConfigFlags { fun configSetting() = false }

class CoreFlags {
    fun baseSetting() = false
    fun extraSetting() = false
    fun fallbackSetting() = false
    fun limitSetting() = 0L
}

object ServiceFlagSource { @JvmField val supplier = Supplier<Any> { ServiceFlags() } }
object ClientFlagSource { @JvmField val supplier = Supplier<Any> { ClientFlags() } }
object SessionFlagSource { @JvmField val supplier = Supplier<Any> { SessionFlags() } }
object ConfigFlagSource { @JvmField val supplier = Supplier<Any> { ConfigFlags() } }
object CoreFlagSource { @JvmField val supplier = Supplier<Any> { CoreFlags() } }
