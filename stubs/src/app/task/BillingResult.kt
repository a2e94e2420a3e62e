// Stand-in for Play Billing's BillingResult under the name HandlePurchasesCoroutine gives it: the same
// class as BillingOutcome.
package app.task

typealias BillingResult = BillingOutcome
