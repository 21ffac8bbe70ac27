package app.ui.history

internal class ListIndexLambda(private val items: List<Any?>, private val kind: Int) :
    Function1<Any?, Any?> {
    // Touches the item at the index; the content type is always null.
    override fun invoke(p0: Any?): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        items[(p0 as Number).toInt()]
        return null
    }
}
