// Stand-in for a CameraX 3A waiter (library-private) that app/callbacks names.
package pipeline

class AfWaiter { var completer: Any? = null }
