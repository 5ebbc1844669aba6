/*
 * Holds an immutable integer id together with a name string.
 */
package app.res

class NamedCode(val id: Int, val name: String) {}
