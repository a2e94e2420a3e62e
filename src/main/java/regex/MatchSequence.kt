/*
 * Lazily splits input into the ranges lying between the matches that finder reports as a start
 * index and length, or as null when there are none. The iterator works one range ahead, caching it
 * in nextItem and tracking it with state, so hasNext and next can be called in any order.
 */
package regex

class MatchSequence(
    val input: CharSequence,
    val startIndex: Int,
    val limit: Int,
    val finder: (CharSequence, Int) -> Pair<Int, Int>?
) : Sequence<IntRange> {
    override fun iterator(): Iterator<IntRange> = object : Iterator<IntRange> {
        // -1 -> not computed yet, 0 -> no more items, 1 -> nextItem is ready
        private var state = -1
        private var currentStart: Int = startIndex.coerceIn(0, input.length)
        private var nextSearchIndex = currentStart
        private var nextItem: IntRange? = null
        private var counter = 0

        private fun calcNext() {
            if (nextSearchIndex < 0) {
                state = 0
                nextItem = null
            } else {
                // With limit > 0, the limit-th range is the whole remaining tail. For example,
                // limit 2 on "a,b,c" split at commas gives 0..0 and then 2..4.
                if (limit > 0 && ++counter >= limit || nextSearchIndex > input.length) {
                    nextItem = currentStart.rangeTo(input.lastIndex)
                    nextSearchIndex = -1
                } else {
                    val match = finder(input, nextSearchIndex)
                    if (match == null) {
                        nextItem = currentStart.rangeTo(input.lastIndex)
                        nextSearchIndex = -1
                    } else {
                        val (index, length) = match
                        nextItem = if (index <= Int.MIN_VALUE) IntRange.EMPTY else currentStart.rangeTo(index - 1)

                        currentStart = index + length
                        // A zero-length match leaves currentStart unchanged, so the search skips
                        // one character to avoid finding it again. At the end this pushes past
                        // input.length, which yields a last, empty range.
                        nextSearchIndex = currentStart + (if (length == 0) 1 else 0)
                    }
                }
                state = 1
            }
        }

        override fun next(): IntRange {
            if (state == -1)
                calcNext()
            if (state == 0)
                throw NoSuchElementException()
            val result = nextItem as IntRange
            nextItem = null
            state = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (state == -1)
                calcNext()
            return state == 1
        }
    }
}
