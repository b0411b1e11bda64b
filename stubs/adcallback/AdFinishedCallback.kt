// Stand-in for a library ad-finished interface that app/callbacks implements.
package adcallback

interface AdFinishedCallback { fun onAdFinished(success: Boolean) }
