/*
 * Converts bean definitions read from ReportsTemp.xml into ReportDefinition XML files, one file
 * per report folder. main parses the input into the shared static xmlDocument and turns every bean
 * element into a self-closing <ReportDefinition .../> string, each followed by "$$$", then splits
 * those strings apart. It then walks the folders under inputFolderLoc to learn which folder holds
 * each .rtf template. Each report is grouped under the folder of the template named in its
 * layoutTemplate value, and each group is written to outputFolderLoc as <folder>.xml. All state
 * lives in static fields, so the steps depend on running in the order main calls them.
 */
package dtv.pos.tools.sysconfig;

import dtv.util.XmlUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ReportBeansConversionTool {

    private static File     inputXMLFile      = new File("ReportsTemp.xml");
    private static String   inputFolderLoc    = "config/config/report/countrypack";
    private static String   outputFolderLoc   = "config/config/report/converterCountryPack";
    private static String   XML_HEADER;
    private static String   outputTag;
    private static String   SPACE;
    private static String   DOUBLE_QUOTE;
    private static String   XML_FOOTER;
    private static String   NEW_LINE;
    /**
     * Follows every generated element so buildRDList can split them apart; the split quotes it
     * because $ is a regex metacharacter.
     */
    private static final String delimiter = "$$$";
    private static int      reportDefinitionsCount;
    private static int      reportDefinitionsFilesCount;
    private static Document xmlDocument;
    private static Map<String, List<String>> fileNameRDMap;
    /**
     * fileRtfNameMap maps an .rtf file name, without its path, to the name of the folder directly
     * holding it; fileNameRDMap maps that folder name to the report strings for <folder>.xml.
     */
    private static Map<String, String> fileRtfNameMap;

    static {
        // Paths are later joined with "/", so any backslash stops the tool before anything is
        // read; exit status 0 still reports success.
        if (inputFolderLoc.indexOf("\\") != -1 || outputFolderLoc.indexOf("\\") != -1) {
            System.out.println(
                    "Please use backward slashes '/' for specifying any path. Exiting from the tool! Try again.");
            System.exit(0);
        }

        // writeToFiles appends the key directly to this path, so it must end in a separator:
        // "config/out" becomes "config/out/", and key "us" then gives "config/out/us.xml".
        if (!outputFolderLoc.endsWith("/")) {
            outputFolderLoc = outputFolderLoc.concat("/");
        }

        XML_HEADER = "<?xml version=\"1.0\"?>\r\n" +
                "<ReportDefinitions xmlns=\"http://vendor.example/xstore/config/report\"\r\n" +
                "  xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"\r\n" +
                "  xsi:noNamespaceSchemaLocation=\"../../../../../../config-objects/schema/ReportDefinitions.xsd\">";
        outputTag = "<ReportDefinition";
        SPACE = " ";
        DOUBLE_QUOTE = "\"";
        XML_FOOTER = "</ReportDefinitions>";
        NEW_LINE = "\r\n";
        reportDefinitionsCount = 0;
        reportDefinitionsFilesCount = 0;
        fileNameRDMap = new HashMap<>();
        fileRtfNameMap = new HashMap<>();

    }

    public static void main(String[] args) {

        try {
            initialize();

            String rootElement = "bean";
            NodeList beanNodeList = loadXMLFile(rootElement);

            StringBuilder partiallyTransformedRepDefXML = transformToNewXMLFormat(beanNodeList);

            List<String> transformedReportDefinitionList = buildRDList(partiallyTransformedRepDefXML);

            // The template map must be filled before the grouping step below, which looks up each
            // report's template in it.
            buildFileRtfNameMap(transformedReportDefinitionList);

            buildFileNameRdListMap(transformedReportDefinitionList);

            writeToFiles();

            // sanity check
            int numberOfExpectedReportDefTag = 0;
            int numberOfExpectedXMLFiles = 0;

            System.out.println("All report files written to " + outputFolderLoc);
            System.out.println("Number of reports i.e. <ReportDefinition> tags - expected :"
                    + numberOfExpectedReportDefTag + "| written : " + reportDefinitionsCount);
            System.out.println("Number of files i.e. *.XML file - expected :"
                    + numberOfExpectedXMLFiles + "| written : " + reportDefinitionsFilesCount);

        } catch (SAXException | IOException | ParserConfigurationException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Recurses through the folder tree and maps every file whose name contains ".rtf" to its
     * immediate parent folder's name, so a/us/receipts/X.rtf maps to "receipts", not "us". When
     * two folders hold the same file name, the one visited last wins.
     */
    private static List<String> buildEntry(File argFileFolder) {

        List<String> rtfFileNames = new ArrayList<>();

        File[] rtfFileNameArray = argFileFolder.listFiles();
        for (File file : rtfFileNameArray) {
            if (file.isDirectory()) {
                buildEntry(file);
            } else {
                if (file.getName().contains(".rtf")) {
                    fileRtfNameMap.put(file.getName(), argFileFolder.getName());
                }
            }
        }

        return rtfFileNames;
    }

    private static void buildFileNameRdListMap(List<String> rdList) {

        String rtfAtt = null;
        for (String reportDef : rdList) {
                // Takes the text from just after layoutTemplate="classpath: to the end of the
                // first ".rtf", then keeps only what follows the last "/":
                // layoutTemplate="classpath:report/us/Receipt.rtf" gives "report/us/Receipt.rtf",
                // then "Receipt.rtf".
                rtfAtt = reportDef.substring(reportDef.indexOf("layoutTemplate=\"classpath:")
                            + "layoutTemplate=\"classpath:".length(), reportDef.indexOf(".rtf") + ".rtf".length());
            rtfAtt = rtfAtt.substring(rtfAtt.lastIndexOf("/") + 1);
            // A template with no entry in fileRtfNameMap yields a null key, which HashMap accepts,
            // so all such reports are grouped together and written to null.xml.
            String key = fileRtfNameMap.get(rtfAtt);

            List<String> tempRDList = fileNameRDMap.get(key);
            if (tempRDList == null) {
                tempRDList = new ArrayList<>();
            }

            tempRDList.add(reportDef);
            fileNameRDMap.put(key, tempRDList);
        }
    }

    private static void buildFileRtfNameMap(List<String> transformedReportDefList) {
        // Only direct subfolders are scanned, so .rtf files lying directly in inputFolderLoc are
        // never mapped.
        List<File> pickedAllFolders = Arrays.asList(new File(inputFolderLoc).listFiles(File::isDirectory));

        for (File fileFolder : pickedAllFolders) {
            buildEntry(fileFolder);
        }

    }

    private static List<String> buildRDList(StringBuilder argStrBuilder) {

        // String.split drops trailing empty strings, so the "$$$" after the last element adds no
        // empty entry; each entry keeps its leading line break and two-space indent.
        return new ArrayList<>(Arrays.asList(argStrBuilder.toString().split(Pattern.quote(delimiter))));
    }

    private static void initialize() throws SAXException, IOException, ParserConfigurationException {
        DocumentBuilder docBuilder = XmlUtils.newDocumentBuilder();
        xmlDocument = docBuilder.parse(inputXMLFile);
        xmlDocument.getDocumentElement().normalize();

    }

    private static NodeList loadXMLFile(String rootElementName) {
        return xmlDocument.getElementsByTagName(rootElementName);
    }

    private static void processAttributes(NamedNodeMap argAttributes, StringBuilder strBuilder) {

        if (argAttributes != null) {
            for (int k = 0; k < argAttributes.getLength(); k++) {
                if (!argAttributes.item(k).getNodeName().contains("#")) {
                    processIndividualAttribute(argAttributes.item(k).getNodeName(),
                            argAttributes.item(k).getNodeValue(), argAttributes, strBuilder);
                }

            }
        }

    }

    private static void processIndividualAttribute(String argAttributeName, String argAttributeValue,
    		NamedNodeMap attributes, StringBuilder strBuilder) {

        // Attribute names other than these four add nothing. A child with name="layoutTemplate"
        // value="classpath:a/B.rtf" becomes layoutTemplate="classpath:a/B.rtf" only when name is
        // handled before value in the map's order.
        switch( argAttributeName ) {

	        // Exclude the following from the output string
	        case "class":
	        break;

	        // Use name without quotes and append the following attribute value within quotes
	        case "name":
	        	strBuilder.append(argAttributeValue + "=");
	        break;

	        case "value":
	        	// Each value or id entry ends with a line break and four spaces, which form the
	        	// indent for the next attribute; after the last one, the caller trims two of those
	        	// spaces.
	        	strBuilder.append(DOUBLE_QUOTE + argAttributeValue + DOUBLE_QUOTE + NEW_LINE + SPACE + SPACE + SPACE + SPACE);
	        break;

	        case "id":
	        	strBuilder.append("name=");
	            strBuilder.append(DOUBLE_QUOTE + argAttributeValue + DOUBLE_QUOTE + NEW_LINE + SPACE + SPACE + SPACE + SPACE);
	        break;
        }

    }

    /**
     * Example: a bean with id="rpt1" and a child name="layoutTemplate" value="classpath:a/B.rtf"
     * gives a line break, two spaces, then <ReportDefinition name="rpt1". This is followed by a
     * line break, four spaces and layoutTemplate="classpath:a/B.rtf", then a line break, two
     * spaces and />$$$.
     */
    private static StringBuilder transformToNewXMLFormat(NodeList argBeansNodeList) {

        NamedNodeMap attributes = null;

        StringBuilder strBuilder = new StringBuilder();

        for (int i = 0; i < argBeansNodeList.getLength(); i++) {

            Node element = argBeansNodeList.item(i);

            strBuilder.append(NEW_LINE);
            strBuilder.append(SPACE + SPACE);
            strBuilder.append(outputTag);
            strBuilder.append(SPACE);
            attributes = element.getAttributes();
            processAttributes(attributes, strBuilder);

            NodeList childElements = element.getChildNodes();
            for (int j = 0; j < childElements.getLength(); j++) {
                Node innerElement = childElements.item(j);
                // Only each child's attributes are read, never its text or grandchildren;
                // non-element nodes have null attributes in the DOM, which processAttributes
                // ignores.
                if (!innerElement.toString().contains("#")) {
                    attributes = innerElement.getAttributes();
                    processAttributes(attributes, strBuilder);

                }

            }

            // drop the last two characters of the trailing attribute indentation
            strBuilder.delete(strBuilder.length() - 2, strBuilder.length());

            strBuilder.append("/>" + delimiter);

        }

        return strBuilder;
    }

    /**
     * Each file gets the header, a newline, the reports joined by "\n", a blank line and the
     * footer. Since every report already starts with "\r\n", reports end up separated by a blank
     * line. Keys come from a HashMap, so files are written in no fixed order, while the TreeSet
     * prints the written paths sorted.
     */
    private static void writeToFiles() throws IOException {
        StringBuilder strBuilder = null;
        List<String> reportDefinitionList = null;
        Set<String> keys = fileNameRDMap.keySet();
        Set<String> filesWritten = new TreeSet<>();
        new File(outputFolderLoc).mkdirs();
        for (String reportDefinitionsKey : keys) {
            System.gc();
            strBuilder = new StringBuilder();

            reportDefinitionList = fileNameRDMap.get(reportDefinitionsKey);

            int i = -1;
            strBuilder.append((XML_HEADER + "\n"));

            for (String reportDefinition : reportDefinitionList) {
                reportDefinitionsCount++;
                i++;
                if (i > 0) {
                    strBuilder.append("\n");
                }
                strBuilder.append(reportDefinition);
            }

            strBuilder.append("\n\n" + XML_FOOTER);

            try (FileOutputStream fileOutputStream = new FileOutputStream(new File(outputFolderLoc + reportDefinitionsKey
                    + ".xml"))) {
                // getBytes uses the platform default charset, and an existing file with the same
                // name is overwritten.
                fileOutputStream.write(strBuilder.toString().getBytes());
            }
            filesWritten.add(outputFolderLoc + reportDefinitionsKey + ".xml");
            reportDefinitionsFilesCount++;

        }
        filesWritten.stream().forEach(System.out::println);
    }
}
