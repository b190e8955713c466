package app.network4;

import java.util.List;

/**
 * A response that ResponseHandlerChain hands to its handlers and ResultCallback reports: its status code and
 * the ids of the requests it answers (NetworkRequestHandler reads both).
 */
public class Response {
	public final int code;
	public final List<String> ids;

	public Response(int code, List<String> ids) {
		this.code = code;
		this.ids = ids;
	}
}
