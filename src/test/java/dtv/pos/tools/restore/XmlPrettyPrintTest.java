/*
 * Runs the pretty printer on the sample log and checks that each element comes out as an indented
 * open and close tag pair, two spaces deeper per level, with no text content between the tags.
 */
package dtv.pos.tools.restore;

import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.pos.tools.ProgramRunner;

import org.junit.jupiter.api.Test;

class XmlPrettyPrintTest {

    @Test
    void printsTheTagTreeWithTenderCountsNested() throws Exception {
        ProgramRunner.Result r = ProgramRunner.run(XmlPrettyPrint.class, ProgramRunner.resource("poslog/sample.xml"));

        // Each nesting level adds two spaces: RetailTransaction is at four, LineItem at six, Sale
        // at eight and ItemID at ten.
        assertTrue(r.out.contains("    <RetailTransaction>\n      <LineItem>\n        <Sale>\n          <ItemID>\n"), r.out);
        // the flat sibling counts come out nested: type count > tender count > denomination count
        assertTrue(r.out.contains("        <dtv:TenderTypeCount>\n          <dtv:TenderTypeTotal>\n            <Amount>\n"
                + "            </Amount>\n          </dtv:TenderTypeTotal>\n          <dtv:TenderCount>\n"), r.out);
        // A tender count's own total closes before the denomination count opens inside it.
        assertTrue(r.out.contains("          <dtv:TenderCount>\n            <TenderTotal>\n              <Amount>\n"
                + "              </Amount>\n            </TenderTotal>\n            <dtv:TenderDenominationCount>\n"), r.out);
        // The denomination count, the tender count and the type count close in that order, each
        // two spaces further out, before the till closing count ends.
        assertTrue(r.out.contains("            </dtv:TenderDenominationCount>\n          </dtv:TenderCount>\n"
                + "        </dtv:TenderTypeCount>\n      </dtv:TillClosingCount>\n"), r.out);
    }
}
