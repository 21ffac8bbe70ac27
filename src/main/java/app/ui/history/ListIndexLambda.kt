package app.ui.history

internal class ListIndexLambda(private val items: List<Any?>, private val kind: Int) :
    Function1<Any?, Any?> {
    // Touches the item at the index; the content type is always null.
    override fun invoke(index: Any?): Any? {
        // An index outside items throws IndexOutOfBoundsException.
        items[(index as Number).toInt()]
        return null
    }
}
