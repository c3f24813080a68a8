/*
 * Unit tests that call each VisualTransformation's filter directly, with no screen, and check the
 * display text together with the error flag the transformation writes. One MutableState is shared
 * by every transformation in a test. Each assertion therefore reads the flag written by the filter
 * call made just before it.
 */
package com.dalredor.android.ui.inputtransformations

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.VisualTransformation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The checks and display rules of the recover-email and register-plan fields. */
@RunWith(RobolectricTestRunner::class)
class InputTransformationsTest {
    /**
     * The same state is handed to each transformation. show() reads it right after filter(), so it
     * holds that input's result.
     */
    private val isError = mutableStateOf(false)

    /** What the field shows for [input], and whether it flagged an error. */
    private fun VisualTransformation.show(input: String): Pair<String, Boolean> =
        filter(AnnotatedString(input)).text.text to isError.value

    @Test
    fun characterLimitFlagsTooLongOrNotExactlyTheLengthButNeverBlank() {
        // With an upper limit of 15, the 16-letter input is flagged. Three spaces display as empty
        // and are not flagged.
        val firstName = CharacterLimitTransformation(0, 15, isError)
        assertEquals("Carl" to false, firstName.show("Carl"))
        assertEquals("ABCDEFGHIJKLMNOP" to true, firstName.show("ABCDEFGHIJKLMNOP"))
        assertEquals("" to false, firstName.show("   "))

        // The fourth argument 9 demands exactly nine characters. Eight digits are flagged, nine
        // pass, and an empty field is not flagged.
        val memberId = CharacterLimitTransformation(0, 9, isError, 9)
        assertEquals("91040000" to true, memberId.show("91040000"))
        assertEquals("910400001" to false, memberId.show("910400001"))
        assertEquals("" to false, memberId.show(""))
    }

    @Test
    fun dateOfBirthShowsEightDigitsAsMonthDayYearAndFlagsAnyOtherLength() {
        val dateOfBirth = DateOfBirthTransformation(isError)
        // Eight digits are shown as MM/DD/YYYY. Seven or nine digits keep the slashes but are
        // flagged.
        assertEquals("02/14/1990" to false, dateOfBirth.show("02141990"))
        assertEquals("02/14/199" to true, dateOfBirth.show("0214199"))
        assertEquals("02/14/19900" to true, dateOfBirth.show("021419900"))
        assertEquals("" to false, dateOfBirth.show(""))
        val mapping = dateOfBirth.filter(AnnotatedString("02141990")).offsetMapping
        // Each inserted slash shifts later offsets by one. Offsets 0 and 1 stay put, 2 becomes 3
        // after the first slash, 4 becomes 6 after the second, and the end 8 becomes 10.
        assertEquals(listOf(0, 1, 3, 4, 6, 10), listOf(0, 1, 2, 3, 4, 8).map(mapping::originalToTransformed))
        // The reverse mapping undoes those shifts exactly.
        assertEquals(listOf(0, 1, 2, 3, 4, 8), listOf(0, 1, 3, 4, 6, 10).map(mapping::transformedToOriginal))
    }

    @Test
    fun zipCodeTakesFiveOrNineDigitsAndShowsNineAsZipPlusFour() {
        val zip = ZipCodeTransformation(isError)
        // Nine digits are shown as five, a hyphen, then four. Five digits are accepted as they
        // are.
        assertEquals("98201-1234" to false, zip.show("982011234"))
        assertEquals("99201" to false, zip.show("99201"))
        assertEquals("9920" to true, zip.show("9920"))
        // Six digits already get the hyphen after the fifth but are flagged, as is any non-digit.
        assertEquals("99201-1" to true, zip.show("992011"))
        assertEquals("9920a" to true, zip.show("9920a"))
        assertEquals("" to false, zip.show(""))
    }
}
