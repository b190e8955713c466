/*
 * Returns an untyped model, and the RequestManager it is given decides what that model must be.
 */
package requestfactory;

/**
 * Makes the request model that RequestSender hands to the RequestManager.
 */
public interface RequestModelFactory {
	Object createModel();
}
