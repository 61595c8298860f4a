package unnamed

/** A function of five arguments (kotlin.jvm.functions.Function5). */
typealias QuintInvokable<P1, P2, P3, P4, P5, R> = (P1, P2, P3, P4, P5) -> R
