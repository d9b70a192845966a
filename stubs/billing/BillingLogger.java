// Stand-in for Play Billing's BillingLogger (type only).
package billing;

public interface BillingLogger {
}
