/*
 * Checks that PriorityMapping turns each Priority into an int and back, and that it rejects ints
 * with no Priority.
 */
package priority

import com.google.android.datatransport.Priority
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriorityMappingTest {
    @Test
    fun valuesMapBothWaysAndUnknownValueThrows() {
        assertEquals(listOf(0, 1, 2), listOf(Priority.DEFAULT, Priority.VERY_LOW, Priority.HIGHEST).map { PriorityMapping.toValue(it) })
        for (p in Priority.values()) assertEquals(p, PriorityMapping.fromValue(PriorityMapping.toValue(p)))
        // One value above the mapped ones and one below zero must both throw, with the value in
        // the message.
        for (bad in listOf(3, -1)) {
            try {
                PriorityMapping.fromValue(bad)
                throw AssertionError("no exception for $bad")
            } catch (e: IllegalArgumentException) {
                assertEquals("Unknown Priority for value $bad", e.message)
            }
        }
    }
}
