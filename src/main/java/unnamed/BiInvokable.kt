package unnamed

/** A function of two arguments (kotlin.jvm.functions.Function2). */
typealias BiInvokable<P1, P2, R> = (P1, P2) -> R
