package com.ralmebex.web.agent.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralmebex.web.TestSupport;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * EamApi's own gateway calls against the stand-in: a listed request succeeds, an unlisted one
 * gets the gateway's error status.
 */
public class EamApiTest {
	/**
	 * Seventeen fields in the order addUser and setUser take them; the tests pass elements by
	 * index, so a call differs from the stored record only where an element is replaced, as index
	 * 5 is in setUser.
	 */
	private static final String[] PARK = {"park", "박", "영수", "park@example.com", "D001", "과장", "010-1111-2222", "02-111-2222",
		"L1", "N", "Y", "대리", "G1", "G2", "G3", "G4", "02-111-2223"};

	/**
	 * JUnit builds a new test instance per test method, so each test gets its own client.
	 */
	private final EamApi api = new EamApi("KHC1", "127.0.0.1", "10001", "30000");

	/**
	 * Runs once before any test here, so the gateway replies are in place before the first call.
	 */
	@BeforeClass
	public static void standIn() throws Exception {
		TestSupport.standIn();
	}

	@Test
	public void userAndLegacyUpdatesReturnOneOrMinusOne() throws Exception {
		assertEquals(1, api.addUserInfo("park", "박영수", "D001", "02-111-2222", "park@example.com", "L1", "신규", "N",
			new String[] {"ROLE_READ"}, new String[] {"UG01"}));
		// Only the role array differs from the call above, and this variant is refused.
		assertEquals(-1, api.addUserInfo("park", "박영수", "D001", "02-111-2222", "park@example.com", "L1", "신규", "N",
			new String[] {"ROLE_WRITE"}, new String[] {"UG01"}));
		assertEquals(1, api.addUser(PARK[0], PARK[1], PARK[2], PARK[3], PARK[4], PARK[5], PARK[6], PARK[7], PARK[8], PARK[9],
			PARK[10], PARK[11], PARK[12], PARK[13], PARK[14], PARK[15], PARK[16]));
		assertEquals(1, api.setUser(PARK[0], PARK[1], PARK[2], PARK[3], PARK[4], "차장", PARK[6], PARK[7], PARK[8], PARK[9],
			PARK[10], PARK[11], PARK[12], PARK[13], PARK[14], PARK[15], PARK[16]));
		// Only the value at index 5 differs from the accepted setUser call above.
		assertEquals(-1, api.setUser(PARK[0], PARK[1], PARK[2], PARK[3], PARK[4], "부장", PARK[6], PARK[7], PARK[8], PARK[9],
			PARK[10], PARK[11], PARK[12], PARK[13], PARK[14], PARK[15], PARK[16]));
		assertEquals(1, api.removeUser("park"));
		assertEquals(-1, api.removeUser("nobody"));
		assertEquals(1, api.addLegacyInfo("KHC1", "LG01", new String[] {"LOGIN_ID", "LOGIN_PW"}, new String[] {"hong_lg", "lgpw"}));
		assertEquals(1, api.setLegacyInfo("hong", "LG01", new String[] {"LOGIN_ID"}, new String[] {"hong_lg2"}));
		assertEquals(1, api.addUgrpMember("UG01", "park"));
		assertEquals(-1, api.addUgrpMember("UG02", "park"));
	}

	@Test
	public void listsAndRoleChecks() throws Exception {
		assertArrayEquals(new String[] {"LG01", "LG02"}, api.getLegacyTypes("KHC1"));
		assertEquals("근태", api.getChildRescList("hong", "RG01").get("RS02"));
		assertTrue(api.checkRightByID("hong", "ROLE_READ"));
		assertFalse(api.checkRightByID("hong", "ROLE_NONE"));
		// ROLE_WRITE grants write only: the writable check passes while the readable, modifiable
		// and deletable checks fail, and ROLE_ADMIN passes the delete check.
		assertTrue(api.checkWritableByID("hong", "ROLE_WRITE"));
		assertFalse(api.checkReadableByID("hong", "ROLE_WRITE"));
		assertFalse(api.checkModifiableByID("hong", "ROLE_WRITE"));
		assertFalse(api.checkDeletableByID("hong", "ROLE_WRITE"));
		assertTrue(api.checkDeletableByID("hong", "ROLE_ADMIN"));
	}

	@Test
	public void aGatewayThatIsDownThrowsWithTheCallsName() {
		try {
			// Nothing listens on port 10009, so the connect is refused; the expected message is
			// the method name, ".Exception", two spaces, a colon, then the socket error text.
			new EamApi("KHC1", "127.0.0.1", "10009", "1000").getUser("hong");
			// fail throws an AssertionError, which is not an Exception, so the catch below cannot
			// swallow a call that did not throw.
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("getUser.Exception  : Connection refused"));
		}
	}
}
