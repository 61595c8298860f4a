package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference1

public open class ReflectionFactory {
    public open fun createKotlinClass(javaClass: Class<*>): KClassType {
        return ClassReference(javaClass)
    }

    public open fun wrapProperty(property1: PropertyReference1): PropertyGetterDescriptor {
        return property1
    }


    @SinceKotlin("1.1")
    public open fun renderLambda(lambda: Lambda<*>): String {
        // The cast throws ClassCastException when the lambda is not a Transformer.
        return renderLambdaName(lambda as Transformer);
    }

    @SinceKotlin("1.3")
    public open fun renderLambdaName(lambda: Transformer): String {
        // Throws when the class implements no interface. substring(21) drops
        // "kotlin.jvm.functions.", which is exactly 21 characters long.
        val sub = lambda::class.java.genericInterfaces[0].toString()
        if (sub.startsWith("kotlin.jvm.functions.")) {
            return sub.substring(21)
        }
        return sub
    }


}
