package sync

import kotlin.jvm.internal.FunctionReferenceImpl

object SegmentFactory : FunctionReferenceImpl(
    2,
    SegmentFunctions::class.java,
    "createSegment",
    "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;",
    1
), (Long, SemaphoreSegment?) -> Any? {
    /**
     * Each call builds a new segment from the given id and previous segment, always passing 0 as
     * the third argument.
     */
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        SegmentFunctions.segmentSetting
        return SemaphoreSegment(id, prev, 0)
    }
}
