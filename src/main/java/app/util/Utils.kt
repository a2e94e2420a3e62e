/*
 * Holds standalone helpers: hashing files, building US date-time formats from `DateFormat` styles,
 * checking numeric state codes, reading little-endian integers, padding an animator set to its
 * longest child, and running a suspend block directly against a scope coroutine. The helpers share
 * no state with one another.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.util

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.util.Base64
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.DateFormat.FULL
import java.text.DateFormat.LONG
import java.text.DateFormat.MEDIUM
import java.text.DateFormat.SHORT
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.math.max
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

object Utils {

    var reporter: ErrorReporter? = null


    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun digestFiles(files: List<File>): String {
        val sha256Digest = MessageDigest.getInstance("SHA256")

        // All files feed one digest in list order through one reused buffer, so the hash covers
        // their concatenated bytes and changes if the order changes.
        val buffer = ByteArray(8192)
        for (file in files) {
            file.inputStream().use { stream ->

                do {
                    val count = stream.read(buffer)
                    if (count > 0) sha256Digest.update(buffer, 0, count)
                } while (count != -1)
            }
        }
        // URL-safe Base64 without padding or line breaks turns the 32-byte digest into 43
        // characters.
        val encodingFlags = Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
        return Base64.encodeToString(sha256Digest.digest(), encodingFlags)
    }

    /**
     * Turns style constants into fixed US patterns; for example, MEDIUM date with SHORT time gives
     * "MMM d, yyyy h:mm a". FULL and LONG time share one pattern that includes the zone.
     */
    fun createDateFormat(dateStyle: Int, timeStyle: Int): DateFormat {
        val dateFormat =
            when (dateStyle) {
                FULL -> "EEEE, MMMM d, yyyy"
                LONG -> "MMMM d, yyyy"
                MEDIUM -> "MMM d, yyyy"
                SHORT -> "M/d/yy"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
            }
        val timeFormat =
            when (timeStyle) {
                FULL,
                LONG,
                -> "h:mm:ss a z"
                MEDIUM -> "h:mm:ss a"
                SHORT -> "h:mm a"
                else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
            }
        val dateTimeFormat = "$dateFormat $timeFormat"
        return SimpleDateFormat(dateTimeFormat, Locale.US)
    }
    @JvmStatic
    fun isConflict(from: Int, to: Int):Boolean {
        // From 5, every target except 5 conflicts; from 6, every target except 6 and 5; from 4,
        // every target except 4; from 3, only 1, 2, 7 and 8; from 2, only 1 and 8; any other
        // source never conflicts. So (6, 5) is false but (5, 6) is true.
        if (from == 5) {
            return if (to == 5) {
                false
            } else {
                true
            }
        }
        if (from == 6 && to != 6 && to != 5) {
            return true
        }
        if (from == 4 && to != 4) {
            return true
        }
        if (from == 3 && (to == 2 || to == 7 || to == 1 || to == 8)) {
            return true
        }
        return from == 2 && (to == 1 || to == 8)
    }
    @JvmStatic
    fun isCompact(state:Int) = state == 5 || state == 6 || state == 4
    fun isSecondary(state:Int) = state == 2 || state == 7 || state == 3
    fun readUint32(buffer: ByteArray, offset: Int): Long {
        // Little-endian: bytes 01 02 03 04 give 0x04030201. The high half can set the Int's sign
        // bit, and the mask restores it as unsigned, so four FF bytes give 4294967295 rather than
        // -1.
        val value = readUint16(buffer, offset) or (readUint16(buffer, offset + 2) shl 16)
        return value.toLong() and 0xFFFFFFFFL
    }
    fun readUint16(buffer: ByteArray, offset: Int): Int {
        // Needs offset + 1 inside the buffer; bytes 34 12 give 0x1234.
        return (buffer[offset].toInt() and 0xff) or ((buffer[offset + 1].toInt() and 0xff) shl 8)
    }
    fun requireNonNegative(value:Int):Int {
        if (value < 0) {
            throw IllegalArgumentException()
        }
        return value
    }
    /**
     * The message goes through `toString`, so a null message yields "null".
     */
    inline fun <T> T?.requireNonNull(message: Any?): T = this ?: throw NullPointerException(message.toString())
    fun playTogetherAfterLongest(animatorSet: AnimatorSet, animators:MutableList<Animator>){
        var longestDuration = 0L
        for (index in animators.indices) {
            val animator = animators[index]
            // Each child's span is its start delay plus its duration; with children (100 ms delay,
            // 200 ms) and (0, 250 ms), the longest is 300 ms.
            val totalDuration = animator.startDelay + animator.duration
            longestDuration = max(longestDuration, totalDuration)
        }

        // A do-nothing animator of that length keeps the set running as long as its longest child.
        // It is inserted at index 0 of the caller's own list.
        val phantomAnimator = ValueAnimator.ofInt(0, 0)
        phantomAnimator.duration = longestDuration
        animators.add(0, phantomAnimator)
        animatorSet.playTogether(animators)
    }

    // Runs the block on the current thread; returns its result, or COROUTINE_SUSPENDED while it is still running.
    @Suppress("UNCHECKED_CAST")
    fun <T, R> startCoroutine(
        scope: ScopeCoroutine<T>,
        receiver: R,
        block: suspend R.() -> T
    ): Any? {
        // Calls the suspend lambda as a plain function with `scope` as its continuation; anything
        // thrown synchronously becomes an exceptional result instead of propagating here.
        val result = try {
            (block as (R, Continuation<T>) -> Any?).invoke(receiver, scope)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        // Completes the scope once with the result; if child coroutines are still running, the
        // caller gets COROUTINE_SUSPENDED.
        val state = scope.makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        // A failed completion rethrows its cause to the caller; otherwise the stored value is
        // unwrapped and returned.
        if (state is CompletedExceptionally) throw state.cause
        return state.unboxState()
    }
}
