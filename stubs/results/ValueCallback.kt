// Stand-in for a library result callback interface that app/callbacks implements.
package results

interface ValueCallback { fun onResult(result: Any?) }
