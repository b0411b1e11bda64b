// Stand-in for Play services' ObjectWrapper (library-internal) that app/tasks names.
package app.dynamic

class ObjectWrapper<T>(@JvmField val wrapped: T)
