package app.dialog;

import functiontypes.NoArgFunction;
import lambdas.LambdaBase;
import values.UnitValue;

/**
 * Callback that does nothing and returns Unit. Use the shared INSTANCE.
 */
public final class NoOpAction extends LambdaBase implements NoArgFunction {
    public static final NoOpAction INSTANCE = new NoOpAction();

    public NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return UnitValue.INSTANCE;
    }
}
