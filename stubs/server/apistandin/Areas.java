package apistandin;

/**
 * Every area of the stand-in server, one line each.
 */
final class Areas {
    static final Area[] ALL = {
            new StartArea(),
            new HomeArea(),
            new AccountArea(),
            new ReferralArea(),
            new LeagueArea(),
            new TeamArea(),
            new VerificationArea(),
            new MoneyArea(),
    };

    private Areas() {
    }
}
