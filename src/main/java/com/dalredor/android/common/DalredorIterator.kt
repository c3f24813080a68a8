package com.dalredor.android.common

/**
 * Iterator that, besides iterating, can provide the item at a given index
 * as well as the total count of items that will be iterated over.
 */
interface DalredorIterator<E> : MutableIterator<E> {
    /**
     * Random access alongside sequential iteration; the valid index range is not defined here.
     */
    fun at(index: Int): E
    fun count(): Int
}
