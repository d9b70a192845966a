// Stand-in for Play Billing's BillingResult (type only).
package billing;

public class BillingOutcome {
}
