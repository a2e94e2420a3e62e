package rules;

import java.util.HashMap;

/** The values rules change; applyAll keeps a clone to roll a rule's changes back. */
public class Record implements Cloneable {
    public HashMap<String, Object> values = new HashMap<>();

    @Override
    public Record clone() {
        try {
            Record copy = (Record) super.clone();
            copy.values = new HashMap<>(values);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
