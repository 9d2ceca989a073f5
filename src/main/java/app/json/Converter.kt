/*
 * Declares a one-method contract for turning a value of type S into a value of type D.
 */
package app.json

interface Converter<S, D> {
  fun convert(source: S): D
}
