package com.dalredor.android.common

/**
 * Class to execute the Chain of Responsibility Delegate Pattern.
 * - Evaluates the criteria, and will either call the <terminateAction> or will call the
 *   next ChainInterface linked to this one.
 * @param [criteria] The criteria object which implements the CriteriaInterface class.
 * @param [terminateAction] The terminate action required.
 */
class DalredorLink(
    private val criteria: CriteriaInterface,
    private val terminateAction: () -> Unit
) : ChainInterface {

    private var nextAction: ChainInterface? = null

    /**
     * The first link whose criteria holds runs its action and stops the chain; later links are not
     * evaluated.
     */
    override fun evaluate() {
        if (criteria.isCriteriaMet())
            terminateAction()
        else
            nextAction?.evaluate()
    }

    /**
     * Passing null cuts the chain after this link.
     */
    fun setNextLink(nextLink: ChainInterface?) {
        nextAction = nextLink
    }
}
