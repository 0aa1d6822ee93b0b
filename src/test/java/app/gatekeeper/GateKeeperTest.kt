/*
 * Checks that GateKeeper equality depends on both the name and the flag: the same pair is equal,
 * and a change in either one makes them differ.
 */
package app.gatekeeper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class GateKeeperTest {
    @Test
    fun equalityComparesNameAndFlag() {
        assertEquals(GateKeeper("beta", true), GateKeeper("beta", true))
        assertNotEquals(GateKeeper("beta", true), GateKeeper("beta", false))
        assertNotEquals(GateKeeper("beta", true), GateKeeper("gamma", true))
    }
}
