package source;

/** The source a kind-4 TaskHandler keeps with its name. */
public class Source {
}
