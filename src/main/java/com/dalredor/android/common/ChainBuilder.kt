/*
 * Builds a linked chain of DalredorLink objects. Each added link becomes the next link of the
 * previous tail, and build returns the head.
 */
package com.dalredor.android.common

import java.util.LinkedList

class ChainBuilder {
    private val chainList: MutableList<DalredorLink> = LinkedList<DalredorLink>()

    fun add(criteriaInterface: CriteriaInterface, terminateAction: (() -> Unit)): ChainBuilder {
        val link = DalredorLink(criteriaInterface, terminateAction)
        if (chainList.isNotEmpty()) {
            setNextLink(link)
        }
        chainList.add(link)
        return this
    }

    fun build(): ChainInterface {
        // Throws IndexOutOfBoundsException when nothing was added.
        return chainList[0]
    }

    private fun setNextLink(link: ChainInterface) {
        chainList[chainList.size - 1].setNextLink(link)
    }

}
