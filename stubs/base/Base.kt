// Stand-in for kotlin.Result.Failure (a failed result's exception) and kotlin.Unit.
package base

class Failure(@JvmField val exception: Throwable)

object Unit
