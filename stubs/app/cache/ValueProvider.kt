// Stand-in for a library value-provider interface that app/callbacks implements.
package app.cache

interface ValueProvider { fun provide(): Any? }
