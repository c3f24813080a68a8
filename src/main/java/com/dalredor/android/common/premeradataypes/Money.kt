package com.dalredor.android.common.premeradataypes

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/*
    This class acts like the C# Money data type.  It is a wrapper for the BigDecimal object
    and it allows us to
        * Deserialize easily, without a specialized TypeAdapter for a new type
        * Mimic money calculations just like C#
        * Format to Money (USD and no decimals)
 */

class Money(private val valueWrapper: BigDecimal) {
    constructor() : this(BigDecimal.ZERO)

    /**
     * Rounds to cents with banker's rounding, e.g. 2.345 becomes 2.34 and 2.355 becomes 2.36,
     * though the double's binary value can shift this.
     */
    constructor(value: Double) : this(BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_EVEN))

    fun toDouble(): Double {
        return valueWrapper.toDouble()
    }

    fun formatMoney(): String {
        // Always US dollars with two decimals, e.g. 1234.5 gives "$1,234.50".
        return NumberFormat.getCurrencyInstance(Locale.US).format(this.toDouble())
    }

    fun formatMoneyWithoutDecimals(): String {
        val moneyFormat = NumberFormat.getCurrencyInstance(Locale.US)
        // Rounds to whole dollars with the format's half-even mode, e.g. 2.50 gives "$2".
        moneyFormat.maximumFractionDigits = 0
        return moneyFormat.format(this.toDouble())
    }

    override fun toString(): String {
        return valueWrapper.toString()
    }

    operator fun plus(money: Money): Money {
        return Money(valueWrapper.add(money.valueWrapper))
    }

    operator fun minus(money: Money): Money {
        return Money(valueWrapper.subtract(money.valueWrapper))
    }

    operator fun times(value: Int): Money {
        return Money(valueWrapper.multiply(BigDecimal.valueOf(value.toLong())))
    }

    override fun equals(other: Any?): Boolean {
        // Equality compares the formatted cents, so 1.001 and 1.00 are equal; scale differences
        // are ignored.
        return if (other !is Money) false else this.formatMoney() == other.formatMoney()
    }

    override fun hashCode(): Int {
        // Values equal by formatting can still hash differently, e.g. 1.001 versus 1.00.
        return this.toDouble().hashCode()
    }

    companion object {
        fun greaterThanZero(money: Money?): Boolean {
            // Null counts as not greater than zero.
            return money != null && money.valueWrapper > BigDecimal.ZERO
        }
    }
}
