/*
 * Declares an empty abstract base type with no members.
 */
package inspirational.morning.wishesmaker.reciever;

public abstract class BaseReceiver {
}
