// Stand-in for a Google Mobile Ads CSI key (not served) that app/tasks names.
package app.features

class CsiKey(@JvmField val name: String)
