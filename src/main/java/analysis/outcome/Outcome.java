package analysis.outcome;

/**
 * What a fetch hands back; written from EventReporter, which passes it on and reads none of its members.
 */
public interface Outcome {
}
