// Stand-in for an R8-outlined string concatenation (text followed by a number).
package androidx.compose.material3

object a_2 {
    @JvmStatic fun m(i: Int, s: String): String = s + i
}
