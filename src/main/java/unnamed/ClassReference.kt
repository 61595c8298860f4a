/*
 * Wraps a Java class as a KClass by delegating to the Kotlin runtime's ClassReference, with
 * equality and hashing based only on the underlying Java class.
 */
package unnamed

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass

class ClassReference(override val jClass: Class<*>) : KClass<Any> by kotlin.jvm.internal.ClassReference(jClass),
    ClassBasedDeclarationContainer {

    override fun equals(other: Any?): Boolean = other is ClassReference && this.java == other.java

    override fun hashCode(): Int = this.java.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"

}
