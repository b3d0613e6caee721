package app.functions

import bo.l1_2
import bo.q0_2
import yo.p
import zo.n0_2

/**
 * Combines its two arguments into a single pair value.
 */
object BinaryCombiner : n0_2(2), p<Any, Any, q0_2<Any, Any>> {
    /**
     * Arguments pass through in order, a first and b second.
     */
    override fun invoke(a: Any, b: Any): q0_2<Any, Any> = l1_2.a(a, b)
}
