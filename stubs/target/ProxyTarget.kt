// Stand-in for the library type (not served) whose calls proxy/Proxies forwards.
package target

interface ProxyTarget
