// Stand-in for a library value factory that app/callbacks names.
package factory

interface ValueFactory { fun create(): Any? }
