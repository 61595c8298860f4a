package unnamed

import kotlin.reflect.KAnnotatedElement

/**
 * Marker interface extending [KAnnotatedElement].
 */
interface Tagged : KAnnotatedElement
