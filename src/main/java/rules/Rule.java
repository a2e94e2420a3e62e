/*
 * Computes one Outcome from an Env and the outcomes passed in as its inputs.
 */
package rules;

import java.util.List;

import env.Env;

public interface Rule {
    Outcome apply(Env env, List<Outcome> inputs);
}
