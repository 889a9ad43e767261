package dtv.pos.tools.sysconfig;

import dtv.pos.common.SysConfigKey;

import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class SaxSystemConfigLoader extends DefaultHandler {

    private final StringBuilder _characters = new StringBuilder();
    private final Stack<String> _xpathStack = new Stack<>();
    private final Stack<String> _dtypeStack = new Stack<>();
    private final Map<SysConfigKey, String> _configs;

    /**
     * Initializes the class. The passed map is where the configuration settings will get placed.
     *
     * @param argLoadedConfigs map to put the configuration settings in.
     */
    public SaxSystemConfigLoader(Map<SysConfigKey, String> argLoadedConfigs) {
        super();

        _configs = argLoadedConfigs;

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.ContentHandler#characters(char[], int, int)
     */
    @Override
    public void characters(char[] argCharacters,
                           int argStart,
                           int argLength) {

        // collect the text content of the current element
        _characters.append(argCharacters, argStart, argLength);

    }

    /*
     * (non-Javadoc)
     * 
     * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void endElement(String argNamespaceURI,
                           String argLocalName,
                           String qName) {

        if (_dtypeStack.peek() != null && !"Default".equals(_dtypeStack.peek())) {
            
            SysConfigKey key = new SysConfigKey(_xpathStack.toArray(new String[0]));
            _configs.put(key, _characters.toString());
        }
        _xpathStack.pop();
        _dtypeStack.pop();

    }

    @Override
    public void startElement(String argNamespaceURI,
                             String argLocalName,
                             String qName,
                             Attributes argAttributes) {

        String dtype = argAttributes.getValue("dtype");

        _xpathStack.push(qName);
        _dtypeStack.push(dtype);

        // Clear the character string buffer each time as it will receive all characters between the start and
        // end tags (in our case, name and value of the configs).
        _characters.setLength(0);

    }

}
