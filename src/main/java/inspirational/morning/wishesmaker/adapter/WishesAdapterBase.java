/*
 * Declares an empty abstract class with no members.
 */
package inspirational.morning.wishesmaker.adapter;

public abstract class WishesAdapterBase {
}
