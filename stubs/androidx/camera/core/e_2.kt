// Stand-in for a shrunk CameraX core class (androidx.camera.core.e_2) that app/tasks names.
package androidx.camera.core

class e_2 { fun b() {} }
