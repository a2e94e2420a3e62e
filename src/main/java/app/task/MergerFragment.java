package app.task;

/** Part of a kind-0 TaskHandler: its owner and options (not the merge screen). */
public class MergerFragment {
    public final TaskHandler owner;
    public final Options options;

    public MergerFragment(TaskHandler owner, Options options) {
        this.owner = owner;
        this.options = options;
    }
}
