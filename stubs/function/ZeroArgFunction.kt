// Stand-in for kotlin.jvm.functions.Function0.
package function

interface ZeroArgFunction : () -> Unit
