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
    override fun invoke(p1: Long, p2: SemaphoreSegment?): SemaphoreSegment {
        var p1: Long = p1
        var p2: SemaphoreSegment? = p2
        SegmentFunctions.segmentSetting
        return SemaphoreSegment(p1, p2, 0)
    }
}
