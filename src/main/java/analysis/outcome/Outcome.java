package analysis.outcome;

/**
 * What a fetch hands back.
 */
public interface Outcome {
}
