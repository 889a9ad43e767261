package dtv.pos.tools.restore;

import org.xml.sax.Attributes;

/**
 * A pretty printer element handler will print an XML element context in an
 * unparsed manner, rather than trying to handle the element in any way.
 */
public class PPrintElement extends AbstractElementHandler {
    /**
     * Shared by all instances, so it tracks nesting depth across the whole document; every init
     * must be paired with one execute.
     */
    private static int level_ = 0;

    @Override
    public void execute() throws ObjectBuilderException {
        // Whitespace-only text is not printed.
        if (!"".equals(getValue().trim())) {
            String value = indent() + getValue().trim();
            System.out.println(value);
        }
        // Decrement before printing the end tag so it lines up with its start tag. For example, at
        // depth 1, "<a>" gets 2 spaces, its text 4 and "</a>" 2.
        level_--;
        String end = indent() + "</" + getName() + ">";
        System.out.println(end);
    }

    @Override
    public Object getTarget() {
        return null;
    }

    @Override
    public void init() throws ObjectBuilderException {
        String start = indent() + "<" + getName();
        Attributes atts = getAttributes();
        for (int i = 0; i < atts.getLength(); i++) {
            start += " " + atts.getQName(i) + "=\"" + atts.getValue(i) + "\"";
        }
        start += ">";
        System.out.println(start);
        level_++;

        super.init();

    }

    /**
     * Obtains a spaced string based on the level.
     *
     * @return A spaced string based on the level.
     */
    private static String indent() {
        String indent = "";

        for (int i = 0; i < level_; i++) {
            indent += "  ";
        }

        return indent;
    }
}
