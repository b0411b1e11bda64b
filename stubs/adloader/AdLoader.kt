// Stand-in for a library loader listener interface that app/callbacks implements.
package adloader

class AdLoader { interface ResultListener }
