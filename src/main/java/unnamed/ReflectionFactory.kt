/*
 * Builds Kotlin reflection views: ClassReference wraps Java classes, property references pass
 * through unchanged, and lambdas are named by their first generic interface's text.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference1
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1

public open class ReflectionFactory {
    public open fun createKotlinClass(javaClass: Class<*>): KClass<*> {
        return ClassReference(javaClass)
    }

    public open fun wrapProperty(property1: PropertyReference1): KProperty1<*, *> {
        return property1
    }


    @SinceKotlin("1.1")
    public open fun renderLambda(lambda: Lambda<*>): String {
        return renderLambdaName(lambda);
    }

    @SinceKotlin("1.3")
    public open fun renderLambdaName(lambda: FunctionBase<*>): String {
        // A lambda class that implements no interface throws here.
        val sub = lambda::class.java.genericInterfaces[0].toString()
        if (sub.startsWith("kotlin.jvm.functions.")) {
            // Strips the 21-character package prefix, so kotlin.jvm.functions.Function1<...>
            // becomes Function1<...>.
            return sub.substring(21)
        }
        return sub
    }


}
