package tasks

import org.junit.Assert.assertNotNull
import org.junit.Test

class NoOpTaskTest {
    @Test
    fun runInitializesTheSharedHolder() {
        NoOpTask.INSTANCE.run()
        assertNotNull(LazyHolder.INSTANCE)
    }
}
