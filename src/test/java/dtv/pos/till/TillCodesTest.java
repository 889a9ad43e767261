/*
 * Checks that till, session and safe-bag codes are found by name with spaces trimmed and case
 * ignored, that they keep their names, and that there are four safe-bag statuses.
 */
package dtv.pos.till;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.pos.till.count.SafeBagStatus;
import dtv.pos.till.types.SessionControlTransTypeCode;
import dtv.pos.till.types.SessionStatusCode;
import dtv.pos.till.types.TenderControlTransTypeCode;

import org.junit.jupiter.api.Test;

class TillCodesTest {

    @Test
    void tillCodesByName() {
        // Padding spaces and lowercase still find PAID_IN.
        assertSame(TenderControlTransTypeCode.PAID_IN, TenderControlTransTypeCode.forName(" paid_in "));
        assertEquals("END_REMOTE_COUNT", TenderControlTransTypeCode.END_REMOTE_COUNT.getName());
        assertSame(SessionControlTransTypeCode.ATTACH_TILL, SessionControlTransTypeCode.forName("attach_till"));
        assertSame(SafeBagStatus.DEPOSITED, SafeBagStatus.forName("Deposited"));
        assertEquals(4, SafeBagStatus.getInstances().length);
        assertTrue(SessionStatusCode.BEGINCOUNT.matches("begincount"));
    }
}
