// Stand-in for the Google Analytics measurement flag supplier interface (not served).
package flags

interface FlagSupplier {
    fun supply(): Any
}
