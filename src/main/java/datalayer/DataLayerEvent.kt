/*
 * Every parameter value is a string, so callers convert other values before building one.
 */
package datalayer

/**
 * A data layer event for the web: its listener name and its parameters.
 */
interface DataLayerEvent {
    val name: String
    val params: Map<String, String>
}
