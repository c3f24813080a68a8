/*
 * Holds a location search hint with a name, coordinates and an optional state code. It sorts typed
 * text into ZIP-code or city/state search terms, and checks whether a hint is complete enough for
 * a provider search. The name-only constructor leaves both coordinates at 0.0, which
 * isValidForProviderSearch rejects.
 */
package com.dalredor.android.model

private const val DEFAULT_SEARCH_RADIUS = 10
private const val DEFAULT_SEARCH_RADIUS_AK = 100
private const val ZIP_CODE_LENGTH = 5
private const val NAME_MIN_LENGTH_FOR_VALID_HINTS = 3
private const val STATE_CODE_ALASKA = "ak"
private const val UNSPECIFIED_COORDINATE = 0.0

data class LocationHint(
  val name: String,
  val lat: Double,
  val lng: Double,
  val stateCode: String?
) : AbstractHintModel {

  constructor(name: String) : this(name, UNSPECIFIED_COORDINATE, UNSPECIFIED_COORDINATE, null)

  val defaultSearchRadius: Int
    get() = if (stateCode.equals(STATE_CODE_ALASKA, ignoreCase = true))
      DEFAULT_SEARCH_RADIUS_AK else DEFAULT_SEARCH_RADIUS

  fun isNum(): Boolean {
    return name.matches("""\d+""".toRegex())
  }

  fun isZip(): Boolean {
    // Only the first five characters must be digits, so "12345-6789" and "12345abc" both count.
    return name.matches("""\d{$ZIP_CODE_LENGTH}.*""".toRegex())
  }

  val isSearchTermForZipCode: Boolean
    get() = isZip()

  override fun getHintName(): String {
    return name
  }

  override fun isValidSearchTerm(): Boolean {
    return isSearchTermForZipCode ||
        isSearchTermForCityState
  }

  override fun isValidForProviderSearch(): Boolean {
    return name.isNotEmpty() &&
        lat != UNSPECIFIED_COORDINATE &&
        lng != UNSPECIFIED_COORDINATE && !stateCode.isNullOrEmpty()
  }

  val isSearchTermForCityState: Boolean
    get() {
      // "ab" is too short and "1234" is all digits, so both fail; "123456" passes for being longer
      // than five, and "Dallas" passes.
      return name.length >= NAME_MIN_LENGTH_FOR_VALID_HINTS &&
          (name.length > ZIP_CODE_LENGTH || !isNum())
    }
}
