package env;

/** The environment that TaskHandler.applyAll hands to each rule. */
public class Env {
}
