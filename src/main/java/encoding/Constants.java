package encoding;

import codec.Encoder;

public final class Constants {
    /** The encoder used when none is given. */
    public static final Encoder DEFAULT = new Encoder();

    private Constants() {
    }
}
