// Stand-in for Play services' ObjectWrapper (library-internal) that app/tasks2 names.
package app.dynamic

class ObjectWrapper<T>(@JvmField val wrapped: T)
