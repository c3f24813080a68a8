package com.dalredor.android.common

/**
 * Parses a currency formatted string and returns just the amount.
 *
 * @param amountWithSymbol string to parse.
 * @return amount portion.
 */
fun parseAmount(amountWithSymbol: String): String? {
    // Takes the first "$" amount, drops thousands separators and keeps any decimals: "Total
    // $1,234.50" gives "1234.50". Returns null when no "$" amount is present.
    return Regex("\\$([0-9,]+(\\.[0-9]+)?)")
        .find(amountWithSymbol)
        ?.groupValues
        ?.get(1)
        ?.replace(",", "")
}

/**
 * Both bounds are inclusive, so 0.0 and 25000.0 are in range by default.
 */
fun isInRange(amount: Double, minValue: Double = 0.0, maxValue: Double = 25000.0): Boolean {
    return amount in minValue..maxValue
}
