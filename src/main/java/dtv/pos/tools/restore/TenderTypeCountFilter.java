/*
 * Holds back the end tags of dtv:TenderTypeCount and dtv:TenderCount instead of passing them on,
 * and releases a held end tag only when the next start or end tag names an element in the matching
 * follow set. Until then every arriving element is forwarded while the held end is still open, so
 * it lands inside the count element rather than after it. Held ends wait on a stack that both
 * startElement and endElement consult before forwarding. Names are compared by qualified name, so
 * only the literal dtv prefix matches.
 */
package dtv.pos.tools.restore;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLFilterImpl;

public class TenderTypeCountFilter extends XMLFilterImpl {

    private static final String TENDER_TYPE_COUNT = "dtv:TenderTypeCount";
    private static final String TENDER_COUNT = "dtv:TenderCount";

    /**
     * Element names whose arrival releases a held dtv:TenderTypeCount end tag.
     */
    private static final Set<String> TENDER_TYPE_COUNT_FOLLOW;

    /**
     * Names whose arrival releases a held dtv:TenderCount end tag: the type-count set plus
     * dtv:TenderCount.
     */
    private static final Set<String> TENDER_COUNT_FOLLOW;

    static {
        Set<String> tempTypeFollow = new HashSet<String>();
        tempTypeFollow.add("dtv:TenderTypeCount");
        tempTypeFollow.add("dtv:MidDayTillDeposit");
        tempTypeFollow.add("dtv:TillAudit");
        tempTypeFollow.add("dtv:TillClosingCount");
        tempTypeFollow.add("dtv:TillReconcileCount");
        tempTypeFollow.add("dtv:BankDeposit");
        tempTypeFollow.add("dtv:AssignTillTenderTransfer");
        tempTypeFollow.add("dtv:BeginTillCount");
        tempTypeFollow.add("dtv:LocalCurrencyPickup");
        TENDER_TYPE_COUNT_FOLLOW = Collections.unmodifiableSet(tempTypeFollow);

        Set<String> tempCountFollow = new HashSet<String>(tempTypeFollow);
        tempCountFollow.add("dtv:TenderCount");
        tempCountFollow.add("dtv:TenderTypeCount");
        TENDER_COUNT_FOLLOW = Collections.unmodifiableSet(tempCountFollow);
    }

    /**
     * Captures the arguments of a held end tag so it can be replayed later unchanged.
     */
    class EndElement {

        public String uri;
        public String localName;
        public String qName;

        public EndElement(String argUri, String argLocalName, String argQName) {
            uri = argUri;
            localName = argLocalName;
            qName = argQName;
        }

    }

    /**
     * Held end tags, most recent on top; this state lives as long as the filter, including across
     * several parses.
     */
    private final Stack<EndElement> stack_ = new Stack<EndElement>();

    public TenderTypeCountFilter(XMLReader parent) {
        super(parent);
    }

    /**
     * Replays a held end tag straight to the downstream handler, bypassing the holding logic in
     * the overriding endElement.
     */
    public void endElement(EndElement end) throws SAXException {
        super.endElement(end.uri, end.localName, end.qName);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {

        // A count end is parked without first checking the stack, so a TenderTypeCount end can sit
        // above an earlier held TenderCount end.
        if (TENDER_TYPE_COUNT.equals(qName) || TENDER_COUNT.equals(qName)) {
            stack_.push(new EndElement(uri, localName, qName));
        }
        else {
            // Other end tags first release any held end they are listed as a follower of, so the
            // released end reaches the handler before this one.
            maybePrintEndElement(qName);
            super.endElement(uri, localName, qName);
        }

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts)
            throws SAXException {

        maybePrintEndElement(qName);
        super.startElement(uri, localName, qName, atts);
    }

    /**
     * Example: with </dtv:TenderTypeCount> held, a start tag not in the follow set is forwarded as
     * a child of it, while a later <dtv:BankDeposit> releases the held end first. Releasing a
     * TenderCount rechecks the new top; releasing a TenderTypeCount does not.
     */
    private void maybePrintEndElement(String qName) throws SAXException {
        if (stack_.isEmpty()) {
            return;
        }
        EndElement top = stack_.peek();
        if (TENDER_COUNT.equals(top.qName) && TENDER_COUNT_FOLLOW.contains(qName)) {
            endElement(stack_.pop());
            // the enclosing tender type count may now need closing as well
            maybePrintEndElement(qName);
        }
        else if (TENDER_TYPE_COUNT.equals(top.qName) && TENDER_TYPE_COUNT_FOLLOW.contains(qName)) {
            endElement(stack_.pop());
        }
    }

}
