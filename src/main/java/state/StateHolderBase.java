package state;

/**
 * Base of the classes that hold a state.
 */
public class StateHolderBase {
}
