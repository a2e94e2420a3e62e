/*
 * Checks Utils helpers under Robolectric: file digests, fixed US date formats, unsigned
 * little-endian reads, status rules, guards, animator padding and undispatched coroutine start.
 * Each test calls one Utils member and compares the result with fixed expected values. The
 * file-level suppression lets the coroutine test build ScopeCoroutine, which kotlinx declares
 * internal. Files come from a TemporaryFolder rule, so each test writes fresh files.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import kotlinx.coroutines.internal.ScopeCoroutine
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.text.DateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Utils, job by job. */
@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Each call makes a new file in the rule's folder and writes the text, so equal texts still
     * give distinct files.
     */
    private fun file(text: String): File = folder.newFile().apply { writeText(text) }

    @Test
    fun digestsFilesBackToBack() {
        assertEquals("ungWv48Bz-pBQUDeXa4iI7ADYaOWF3qctBD_YfIAFa0", Utils.digestFiles(listOf(file("abc"))))
        // The digest depends only on the bytes read back to back in list order: "ab", "c" and an
        // empty file together read as "abc".
        assertEquals(Utils.digestFiles(listOf(file("abc"))), Utils.digestFiles(listOf(file("ab"), file("c"), file(""))))
        // An empty list still yields a fixed digest rather than null or an error.
        assertEquals("47DEQpj8HBSa-_TImW-5JCeuQeRkm5NMpJWZG3hSuFU", Utils.digestFiles(emptyList()))
    }

    @Test
    fun createsFixedUsDateFormats() {
        val format = Utils.createDateFormat(DateFormat.MEDIUM, DateFormat.SHORT)
        // UTC makes Date(0), the epoch, format as midnight on any machine.
        format.timeZone = TimeZone.getTimeZone("UTC")
        assertEquals("Jan 1, 1970 12:00 AM", format.format(Date(0)))
        // Style 4 matches none of DateFormat's style constants, so the call throws and the message
        // names the bad value.
        assertEquals("Unknown DateFormat style: 4",
            assertThrows(IllegalArgumentException::class.java) { Utils.createDateFormat(4, DateFormat.SHORT) }.message)
    }

    @Test
    fun readsUnsignedLittleEndian() {
        // Bytes are read unsigned, low byte first: 0xFF + 1 * 256 = 511, so 0xFF is not
        // sign-extended to -1.
        assertEquals(511, Utils.readUint16(byteArrayOf(0xFF.toByte(), 1), 0))
        // 0x80000001 is 2147483649, which is beyond Int range; that is why readUint32 returns a
        // Long.
        assertEquals(2147483649L, Utils.readUint32(byteArrayOf(1, 0, 0, 0x80.toByte()), 0))
        // The offset sets where reading starts: from index 1, the bytes 78 56 34 12 give
        // 0x12345678 and the leading 9 is skipped.
        assertEquals(0x12345678L, Utils.readUint32(byteArrayOf(9, 0x78, 0x56, 0x34, 0x12), 1))
    }

    @Test
    fun packStatusRules() {
        // Statuses 0, 1, 7 and 8 conflict with nothing. No status conflicts with itself, and 6
        // also does not conflict with 5.
        val conflicting = mapOf(2 to setOf(1, 8), 3 to setOf(1, 2, 7, 8), 4 to (0..8).toSet() - 4, 5 to (0..8).toSet() - 5, 6 to (0..8).toSet() - 5 - 6)
        for (from in 0..8) for (to in 0..8) {
            // Every pair in 0..8 is checked, so isConflict must be false for each pair that the
            // map leaves out.
            assertEquals("$from -> $to", to in conflicting[from].orEmpty(), Utils.isConflict(from, to))
        }
        assertEquals(setOf(4, 5, 6), (0..8).filter { Utils.isCompact(it) }.toSet())
        // The compact and secondary sets do not overlap, and 0, 1 and 8 are in neither.
        assertEquals(setOf(2, 3, 7), (0..8).filter { Utils.isSecondary(it) }.toSet())
    }

    @Test
    fun guards() {
        assertEquals(5, Utils.requireNonNegative(5))
        assertThrows(IllegalArgumentException::class.java) { Utils.requireNonNegative(-1) }
        // with(Utils) brings requireNonNull, an extension declared inside Utils, into scope as a
        // call on the receiver.
        with(Utils) {
            assertEquals("x", "x".requireNonNull("m"))
            // A null receiver throws NullPointerException, and its message is the given text
            // unchanged.
            assertEquals("msg", assertThrows(NullPointerException::class.java) { (null as String?).requireNonNull("msg") }.message)
        }
    }

    @Test
    fun playsAnimatorsTogetherPaddedToTheLongest() {
        // The first animator spans 400 ms in all (100 delay plus 300 duration), and the second
        // spans only 250.
        val animators = mutableListOf<android.animation.Animator>(
            ValueAnimator.ofInt(0, 1).apply { startDelay = 100; duration = 300 },
            ValueAnimator.ofInt(0, 1).apply { duration = 250 })
        val set = AnimatorSet()
        Utils.playTogetherAfterLongest(set, animators)
        // The call adds one animator to the caller's list in place.
        assertEquals(3, animators.size)
        // The longest total, 400 ms, becomes the first animator's duration.
        assertEquals(400L, animators[0].duration)
        // Every animator in the list, the added one included, is a child of the set.
        assertEquals(animators.toSet(), set.childAnimations.toSet())
    }

    @Test
    fun startsABlockUndispatchedInAScope() {
        val completions = mutableListOf<Result<Any?>>()
        // Each call builds a fresh scope whose completion records its result, so completions shows
        // when a scope finishes.
        fun scope() = ScopeCoroutine(EmptyCoroutineContext, Continuation<Any?>(EmptyCoroutineContext) { completions += it })
        // A block that returns without suspending hands its value straight back; with receiver "r"
        // that value is "v:r".
        assertEquals("v:r", Utils.startCoroutine(scope(), "r") { "v:$this" })
        // A block that throws before suspending rethrows to the caller.
        assertThrows(IllegalStateException::class.java) { Utils.startCoroutine(scope(), "r") { throw IllegalStateException() } }
        var later: Continuation<String>? = null
        // A block that suspends makes the call return the COROUTINE_SUSPENDED marker instead of a
        // value.
        assertSame(COROUTINE_SUSPENDED, Utils.startCoroutine(scope(), "r") { suspendCoroutine { later = it } })
        assertTrue(completions.isEmpty())
        later!!.resume("late")
        // Resuming later completes the scope exactly once, with the resumed value.
        assertEquals(listOf(Result.success<Any?>("late")), completions)
    }
}
