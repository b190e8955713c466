package app.tracking

import app.lifecycle.PageEvent

/**
 * Holds one user interaction as a PageEvent. All fields are private and surface only through
 * params, which is built once at construction and prefixes the content id with
 * "Homepage.Scanner.".
 */
data class InteractionTrack(
    private val relativeContentId: String,
    private val element: String,
    private val obj: String,
    private val position: String,
    private val type: String,
    private val component: String
) : PageEvent {
    val params: Map<String, String> = mapOf(
        "content_id" to "Homepage.Scanner.$relativeContentId",
        "interaction_element" to element,
        "interaction_object" to obj,
        "interaction_position" to position,
        "interaction_type" to type,
        "interaction_component_name" to component
    )
}
