package requestfactory;

/**
 * Makes the request model that RequestSender hands to the RequestManager; written from that caller.
 */
public interface RequestModelFactory {
	Object createModel();
}
