// Stand-in for kotlin.Result.Failure (a failed result's exception).
package base

/**
 * Unlike the stdlib's Failure, this class has no equals, hashCode or toString, so two instances
 * compare by identity only.
 */
class Failure(@JvmField val exception: Throwable)
