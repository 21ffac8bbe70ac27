package sync

import kotlin.jvm.internal.Lambda

class SemaphoreCancelHandler(
    val semaphore: OwnerLock,
    val segment: OwnerWaiter,
    val mode: Int
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    /**
     * The cause is ignored. Mode 0 only releases; every other mode records the owner first.
     */
    override fun invoke(cause: Throwable?): Unit {
        when (mode) {
            0 -> semaphore.release(segment.owner)
            else -> {
                // Store the segment's owner in the lock before releasing it
                OwnerLock.ownerUpdater.set(semaphore, segment.owner)
                semaphore.release(segment.owner)
            }
        }
    }
}
