package androidx.activity;

/** The shrinker's shared two-part string join (it placed it in this package): a + b via the builder. */
public final class b_2 {
    private b_2() {}

    public static String a(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
