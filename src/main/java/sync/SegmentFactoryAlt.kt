package sync

import kotlin.jvm.internal.FunctionReferenceImpl

object SegmentFactoryAlt : FunctionReferenceImpl(
    2,
    SegmentFunctions::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1
), (Long, SemaphoreSegment?) -> Any? {
    /**
     * Same construction as SegmentFactory: every call returns a fresh SemaphoreSegment built from
     * the id, the previous segment and 0.
     */
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        SegmentFunctions.segmentSetting
        return SemaphoreSegment(id, prev, 0)
    }
}
