/*
 * Declares an empty public class with no fields or methods.
 */
package obvinix.finalpiece.core.ability.helper.damage;

public class DamageUtil {
}
