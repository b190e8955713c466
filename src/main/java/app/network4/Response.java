package app.network4;

/**
 * A response that ResponseHandlerChain hands to its handlers and ResultCallback reports; its callers read
 * none of its members.
 */
public class Response {
}
