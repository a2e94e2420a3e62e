package text;

/** The shrinker's shared string building: appends the parts to the builder and returns the text. */
public final class StringFormatter {
    private StringFormatter() {}

    public static String appendAll(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
