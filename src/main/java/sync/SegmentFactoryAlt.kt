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
     * p1, p2 and 0.
     */
    override fun invoke(p1: Long, p2: SemaphoreSegment?): SemaphoreSegment {
        var p1: Long = p1
        var p2: SemaphoreSegment? = p2
        SegmentFunctions.segmentSetting
        return SemaphoreSegment(p1, p2, 0)
    }
}
