package rules;

import androidx.fragment.app.m0_2;

/** Hands the rules the frame they work on: its value is the frame. */
public class Tracker implements Outcome {
    public final m0_2 frame;

    public Tracker(m0_2 frame) {
        this.frame = frame;
    }

    @Override
    public Object value() {
        return frame;
    }
}
