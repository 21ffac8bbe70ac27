// Stand-in for the stdlib's kotlin.lazy, which R8 merged into this holder.
package saveable

object SaveableDialogHost {
    fun lazy(initializer: () -> Any): Lazy<Any> = kotlin.lazy(initializer)
}
