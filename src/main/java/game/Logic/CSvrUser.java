/*
 * Declares an empty public class that has no fields or methods.
 */
package game.Logic;

public class CSvrUser
{
}
