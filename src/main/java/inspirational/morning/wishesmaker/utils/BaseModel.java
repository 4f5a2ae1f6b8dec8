/*
 * Declares an empty abstract base type with no fields or methods.
 */
package inspirational.morning.wishesmaker.utils;

public abstract class BaseModel {

}
