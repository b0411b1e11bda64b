// Stand-in for a CameraX camera2 listener interface under the shrunk name q.a_2 (library-private).
package q

interface a_2 { fun f(t0: app.callbacks.T0_2) }
