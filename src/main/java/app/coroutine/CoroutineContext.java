/*
 * A set of elements indexed by key, with lookup, removal, merging and folding over every element.
 * An Element counts as a context that contains only itself, and ElementDefaults supplies that
 * one-element behaviour to the implementations that delegate to it.
 */
package app.coroutine;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {

    public interface Element extends CoroutineContext {

        // Shared implementations used by context elements.
        public final class ElementDefaults {
            public static <R> R fold2(Element element, R r, Function2<? super R, ? super Element, ? extends R> operation) {
                Intrinsics.checkNotNullParameter(operation, "operation");
                return operation.invoke(r, element);
            }

            public static <E extends Element> E get2(Element element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                if (Intrinsics.areEqual(element.getKey(), key)) {
                    // Keys are compared with equals. On a match this element is returned as the
                    // key's element type; otherwise the result is null.
                    return (E) element;
                }
                return null;
            }

            public static CoroutineContext minusKey2(Element element, Key<?> key) {
                Intrinsics.checkNotNullParameter(key, "key");
                // Removing the element's own key leaves EmptyContext. Any other key leaves the
                // element unchanged.
                return Intrinsics.areEqual(element.getKey(), key) ? EmptyContext.INSTANCE : element;
            }

            public static CoroutineContext plus2(Element element, CoroutineContext context) {
                Intrinsics.checkNotNullParameter(context, "context");
                // Folds the other context's elements in, starting from this element, so a later
                // element with the same key replaces an earlier one.
                return context == EmptyContext.INSTANCE ? element : (CoroutineContext) context.fold(element, ContextCombiner.INSTANCE);
            }
        }

        <E extends Element> E get(Key<E> key);

        Key<?> getKey();
    }

    public interface Key<E extends Element> {
    }

    <R> R fold(R r, Function2<? super R, ? super Element, ? extends R> operation);

    <E extends Element> E get(Key<E> key);

    CoroutineContext minusKey(Key<?> key);

    CoroutineContext plus(CoroutineContext context);
}
