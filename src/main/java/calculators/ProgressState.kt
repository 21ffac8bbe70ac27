package calculators

/** A share of a bar, 0..100. */
class ProgressState(val percent: Float)
