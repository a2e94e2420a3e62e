package rules;

/** What a rule gives, or is given: a value. */
public interface Outcome {
    Object value();
}
