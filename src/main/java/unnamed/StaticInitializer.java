/*
 * initialize has an empty body, so calling it any number of times changes nothing.
 */
package unnamed;

/**
 * Called once when the base activity class loads; nothing needs setting up at that point.
 */
public final class StaticInitializer
{
	public static void initialize()
	{
	}
}
