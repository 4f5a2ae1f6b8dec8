/*
 * Abstract holder of a static initialize hook whose body is empty, so calls do nothing.
 */
package inspirational.morning.wishesmaker.reciever;

public abstract class NotificationHelper {

    public static void initialize() {
    }

}
