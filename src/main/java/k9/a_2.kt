/*
 * Copies a collection's elements into an array by iterating it, without relying on size() matching
 * what the iterator yields. a returns a new Object array, or the shared empty array a when there
 * is nothing; b fills the caller's array when it is large enough, otherwise a new array of its
 * component type. Both grow the array when the iterator outlasts size() and trim it when it ends
 * early.
 */
package k9

@Suppress("unused", "LocalVariableName")
object a_2 {

    @JvmField
    val a = arrayOfNulls<Any>(0)

    @JvmStatic
    fun a(collection: Collection<*>): Array<out Any?> {
        val size = collection.size
        if (size == 0) return a
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return a
        var r = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            r[i++] = iterator.next()
            if (i >= r.size) {
                if (!iterator.hasNext()) return r
                // Grows by about half: with i = 10 the new length is 31 ushr 1 = 15; if that is
                // not above i, it is pinned at Int.MAX_VALUE - 2, and OutOfMemoryError is thrown
                // once i already reaches that.
                var cap = (i*3+1) ushr 1
                if(cap <= i)
                {
                    if(i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    cap = Int.MAX_VALUE - 2
                }
                r = r.copyOf(cap)
            } else if (!iterator.hasNext()) {
                r = r.copyOf(i)
                return r
            }
        }
    }

    @JvmStatic
    fun b(collection: Collection<*>, a: Array<Any?>): Array<out Any?> {
        var r = a
        val size = collection.size
        if (size == 0) {
            if (r.size > 0) r[0] = null
        } else {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                val originalArray: Array<Any?> = r
                if (size > r.size) {
                    @Suppress("UNCHECKED_CAST")
                    r = java.lang.reflect.Array.newInstance(a.javaClass.componentType, size) as Array<Any?>
                }

                var i = 0
                while (true) {
                    r[i++] = iterator.next()
                    if (i >= r.size) {
                        if (!iterator.hasNext()) return r
                        var cap = (i*3+1) ushr 1
                        if(cap <= i)
                        {
                            if(i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                            cap = Int.MAX_VALUE - 2
                        }
                        r = r.copyOf(cap)
                    } else if (!iterator.hasNext()) {
                        // When the caller's array held everything, the slot after the last element
                        // is nulled and that same array returned; any other array is trimmed to
                        // exactly i.
                        if (r === originalArray) {
                            originalArray[i] = null
                            return originalArray
                        }

                        r = r.copyOf(i)
                        return r
                    }
                }
            }

            if (r.size > 0) r[0] = null

        }
        return r
    }
}
