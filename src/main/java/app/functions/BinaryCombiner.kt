package app.functions

import kotlin.to
import kotlin.Pair
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Combines its two arguments into a single pair value.
 */
object BinaryCombiner : Lambda<Pair<Any, Any>>(2), Function2<Any, Any, Pair<Any, Any>> {
    /**
     * Arguments pass through in order, a first and b second.
     */
    override fun invoke(a: Any, b: Any): Pair<Any, Any> = a to b
}
