package codec;

/** The encoder a kind-11 TaskHandler keeps with its profile bytes. */
public class Encoder {
}
