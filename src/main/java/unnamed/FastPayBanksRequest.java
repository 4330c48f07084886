package unnamed;

/**
 * The recharge screen's name for the fast-pay bank list, with its limits.
 */
public final class FastPayBanksRequest extends FastPayBanksListRequest
{
}
