/*
 * Checks that run on the shared NoOpTask instance returns without throwing.
 */
package tasks

import org.junit.Test

class NoOpTaskTest {
    @Test
    fun runRuns() {
        NoOpTask.INSTANCE.run()
    }
}
