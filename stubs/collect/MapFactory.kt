// Stand-in for Guava's RegularImmutableMap.create: an ImmutableMap from alternating keys and values.
package collect

import com.google.common.collect.ImmutableMap

object MapFactory {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <K : Any, V : Any> create(size: Int, entries: Array<Any?>, unused: Any?): Map<K, V> {
        val builder = ImmutableMap.builder<K, V>()
        for (i in 0 until size) builder.put(entries[2 * i] as K, entries[2 * i + 1] as V)
        return builder.build()
    }
}
