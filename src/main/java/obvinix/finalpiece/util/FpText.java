/*
 * Declares an empty class with no fields, constructors or methods.
 */
package obvinix.finalpiece.util;

public class FpText {
}
