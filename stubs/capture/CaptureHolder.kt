// Stand-in for a CameraX capture holder (library-private) that app/callbacks names.
package capture

class CaptureHolder { var completer: Any? = null }
