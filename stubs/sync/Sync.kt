// Stand-in for kotlinx.coroutines.sync internals: SemaphoreKt's segment size, SemaphoreSegment, MutexImpl (its owner field; release unlocks a real Mutex) and its waiter's owner.
package sync

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.sync.Mutex

object SegmentFunctions {
    /**
     * Fixed at 16 here; the library reads the kotlinx.coroutines.semaphore.segmentSize property,
     * which defaults to 16.
     */
    val segmentSetting = 16
}

class SemaphoreSegment(id: Long, prev: SemaphoreSegment?, pointers: Int)

class OwnerLock(private val mutex: Mutex) {
    @Volatile @JvmField var owner: Any? = null

    fun release(owner: Any?) = mutex.unlock(owner)

    companion object {
        val ownerUpdater: AtomicReferenceFieldUpdater<OwnerLock, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(OwnerLock::class.java, Any::class.java, "owner")
    }
}

class OwnerWaiter(val owner: Any?)
