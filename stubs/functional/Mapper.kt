// The code's name for the served AndroidX function type that CameraX futures are transformed with.
package functional

typealias Mapper = androidx.arch.core.util.Function<Any?, Any>
