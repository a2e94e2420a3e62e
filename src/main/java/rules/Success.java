package rules;

/** A rule that ran; its value maps to a code through codes.Codes. */
public class Success implements Outcome {
    public final Object value;

    public Success(Object value) {
        this.value = value;
    }

    @Override
    public Object value() {
        return value;
    }
}
