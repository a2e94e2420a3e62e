package codes;

public final class Codes {
    /** The code a rule's result stands for: its int value (2 asks to roll the rule back). */
    public static int toCode(Object value) {
        return ((Number) value).intValue();
    }

    private Codes() {
    }
}
