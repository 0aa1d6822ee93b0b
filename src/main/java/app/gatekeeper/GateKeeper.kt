/*
 * Holds one named boolean setting as an immutable value pair.
 */
package app.gatekeeper

data class GateKeeper(
    val name: String,
    val value : Boolean
)
