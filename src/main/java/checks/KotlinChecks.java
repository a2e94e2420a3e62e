/*
 * Gives Java callers the Kotlin null checks and lateinit checks by forwarding each call to
 * kotlin.jvm.internal.Intrinsics. Several names lead to the same Intrinsics method. The three
 * parameter checks behave alike, as do the three expression checks, the three
 * uninitialised-property throws, and the two string joins. Because of this, callers can use any
 * alias of a group with the same effect.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** The Kotlin null and initialisation checks under the names the Java files call, handed on to Kotlin's Intrinsics. */
public final class KotlinChecks {
    /**
     * The private constructor means the class is never instantiated, and its members are reached
     * statically.
     */
    private KotlinChecks() {
    }

    /**
     * Returns normally for a non-null value. For null it throws, and name appears in the message.
     */
    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /**
     * Works like the parameter check, but the message names the expression whose result was null.
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /**
     * Throws NullPointerException, with no message, when value is null.
     */
    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Always throws UninitializedPropertyAccessException naming the property, even though Java
     * sees a void method.
     */
    public static void throwUninitializedPropertyAccessException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitializedProperty(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /**
     * Joins the two values with String.valueOf on each, so a null text gives "null":
     * stringPlus(null, 5) is "null5".
     */
    public static String stringPlus(String text, Object other) {
        return Intrinsics.stringPlus(text, other);
    }

    public static String concat(String text, Object other) {
        return Intrinsics.stringPlus(text, other);
    }
}
