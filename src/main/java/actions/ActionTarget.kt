package actions

interface ActionTarget {
    fun perform()
}
