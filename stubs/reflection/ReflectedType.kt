// Stand-in for kotlin.reflect.KDeclarationContainer under the name kotlin/jvm/internal uses; none of its members is called or implemented there.
package reflection

interface ReflectedType
