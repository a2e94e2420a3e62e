package storage;

/** The stored file a kind-9 TaskHandler keeps. */
public class File {
}
