/*
 * Converts a product's system configuration files found anywhere below a root directory, which is
 * ".." unless given as "-rootDir <path>". Each SystemConfigMetadata.properties first has its
 * underscore keys pointed at new _sysCfg translation keys, with the original values moved into a
 * translations.properties beside it. That file is then saved through MetadataIOFactory, so those
 * keys lose their leading underscore on disk. Every SystemConfig.xml is then parsed by
 * SaxSystemConfigLoader into a key/value map, turned into a name-sorted JAXB SysConfig, and
 * marshalled to SysConfig.xml in the same folder.
 */
package dtv.pos.tools.sysconfig;

import com.micros.xstore.config.settings.SettingType;
import com.micros.xstore.config.settings.SysConfig;

import dtv.pos.common.SysConfigKey;
import dtv.util.FileUtils;
import dtv.util.XmlUtils;
import dtv.util.config.SystemPropertiesLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.SAXParser;

import org.apache.commons.configuration2.PropertiesConfiguration;
import org.apache.commons.configuration2.convert.ListDelimiterHandler;
import org.apache.commons.configuration2.ex.ConfigurationException;
import org.apache.commons.configuration2.io.FileHandler;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.SAXException;

/**
 * This tool will convert a product's SystemConfig.xml (and SystemConfigMetadata.properties) to the new format.
 */
public class SystemConfigConversionTool {

    public static void main(String[] args) {
        Logger logger = LogManager.getLogger("com.micros.xstore.config");
        String rootDirPath = "..";
        // Any other argument list, including extra or misspelled options, is ignored and the
        // default root is used.
        if (args.length == 2 && args[0].equals("-rootDir")) {
            rootDirPath = args[1];
        }
        File rootDir = new File(rootDirPath);
        convertSystemConfigMetadata(rootDir, logger);
        convertSystemConfig(rootDir, logger);
    }

    /**
     * Converts every SystemConfig.xml file found under the given directory into a SysConfig.xml file in the same
     * folder. Parsing of each file is delegated to a SaxSystemConfigLoader; a file that fails to parse is skipped.
     *
     * @param argDirectoryToSearch The directory to search for SystemConfig.xml files.
     * @param argLogger The logger to report progress to.
     */
    private static void convertSystemConfig(File argDirectoryToSearch, Logger argLogger) {
        try {
            SystemPropertiesLoader loader = new SystemPropertiesLoader();
            loader.loadSystemProperties();

            argLogger.info("Finding SystemConfig.xml files...");
            List<File> systemConfigFiles = FileUtils.getFiles(argDirectoryToSearch, "SystemConfig.xml");
            systemConfigFiles.forEach(p -> argLogger.info("Found file: " + p.getAbsolutePath()));

            // One JAXB context, built from SysConfig's package, serves every file; a new
            // Marshaller is created for each file.
            JAXBContext jaxbContext = JAXBContext.newInstance(SysConfig.class.getPackage().getName());

            for (File systemConfigFile : systemConfigFiles) {
                // A fresh map per file keeps settings from one SystemConfig.xml out of the next.
                Map<SysConfigKey, String> loadedSystemConfigs = new HashMap<>();
                try (
                        InputStream inStream = new FileInputStream(systemConfigFile)
                ) {
                    SaxSystemConfigLoader systemConfigLoader = new SaxSystemConfigLoader(loadedSystemConfigs);
                    SAXParser parser = XmlUtils.newSAXParser();
                    parser.parse(inStream, systemConfigLoader);
                } catch (SAXException ex) {
                    argLogger.error("Error parsing: " + systemConfigFile.getAbsolutePath());
                    continue;
                }

                SysConfig systemSettings = new SysConfig();

                for (Map.Entry<SysConfigKey, String> configSetting : loadedSystemConfigs.entrySet()) {
                    SettingType systemSetting = new SettingType();
                    systemSetting.setName(configSetting.getKey().toString());
                    systemSetting.setValue(configSetting.getValue());
                    systemSettings.getSettings().add(systemSetting);
                }
                // Sorting by name gives the output a fixed order, since HashMap iteration order is
                // not defined.
                Collections.sort(systemSettings.getSettings(), Comparator.comparing(SettingType::getName));

                // File.toURI ends an existing directory's URI with "/", so appending the name
                // yields a file in the same folder, e.g. file:/a/b/ plus SysConfig.xml.
                URI newFileUri = new URI(systemConfigFile.getParentFile().toURI().toString()
                        + "SysConfig.xml");
                argLogger.info("New SysConfig.xml file location: " + newFileUri);
                File outputFile = new File(newFileUri);
                // createNewFile does nothing when the file exists; marshal writes the content
                // either way.
                outputFile.createNewFile();

                Marshaller marshaller = jaxbContext.createMarshaller();

                // output pretty printed
                marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);

                marshaller.marshal(systemSettings, outputFile);
            }
        } catch (URISyntaxException urisex) {
            System.err.println("Invalid URI syntax used for file creation occurred processing the file.");
            urisex.printStackTrace();
        } catch (IOException ioex) {
            System.err.println("An I/O error occurred processing the file.");
            ioex.printStackTrace();
        } catch (JAXBException ex) {
            System.err.println("An exception occurred marshalling the SystemSettings object to a file.");
            ex.printStackTrace();
        }
    }

    /**
     * Converts every SystemConfigMetadata.properties file found under the given directory: keys starting with an
     * underscore are renamed to "_sysCfg" keys, and their original values are moved to a translations.properties file
     * in the same folder.
     *
     * @param argDirectoryToSearch The directory to search for SystemConfigMetadata.properties files.
     * @param argLogger The logger to report progress and errors to.
     */
    private static void convertSystemConfigMetadata(File argDirectoryToSearch, Logger argLogger) {
        argLogger.info("Finding SystemConfigMeta.properties files...");
        List<File> metadataFiles = FileUtils.getFiles(argDirectoryToSearch, "SystemConfigMetadata.properties");
        for (File metadataFile : metadataFiles) {
            argLogger.info("Found file: " + metadataFile.getAbsolutePath());

            try {
                // translations.properties sits next to each metadata file, built with the same URI
                // approach used for SysConfig.xml.
                URI newFileUri = new URI(metadataFile.getParentFile().toURI().toString()
                        + "translations.properties");

                PropertiesConfiguration metadataProps = new PropertiesConfiguration();
                // Only the metadata configuration uses the custom factory, so its underscore keys
                // are written without the underscore on save, while the translations file keeps
                // its keys as set.
                metadataProps.setIOFactory(new MetadataIOFactory());
                FileHandler metadataHandler = new FileHandler(metadataProps);
                metadataHandler.setFile(metadataFile);
                metadataHandler.locate();
                metadataHandler.load();

                PropertiesConfiguration transProps = new PropertiesConfiguration();
                FileHandler transHandler = new FileHandler(transProps);
                transHandler.setURL(newFileUri.toURL());
                transHandler.locate();
                // An existing translations file is loaded first, so new entries are merged into
                // what it already holds instead of replacing it.
                if (new File(newFileUri).exists()) {
                    transHandler.load();
                }

                // Underscore keys are gathered first and changed in a second loop, so the key
                // iterator is not walked while properties are being set.
                List<String> transKeys = new ArrayList<>();
                Iterator<String> keyIter = metadataProps.getKeys();

                while (keyIter.hasNext()) {
                    String key = keyIter.next();
                    if (key.startsWith("_")) {
                        transKeys.add(key);
                    }
                }

                for (String transKey : transKeys) {
                    String value = metadataProps.getProperty(transKey).toString();
                    // Example: _Store---Receipt---Header---Text loses the shortest _Store---...---
                    // prefix to give Header---Text, then every remaining --- to give HeaderText,
                    // and becomes _sysCfgHeaderText; a key without that prefix, such as
                    // _Foo---Bar, becomes _sysCfg_FooBar.
                    String newTransKey = transKey.replaceFirst("_Store---.*?---", "");
                    newTransKey = newTransKey.replace("---", "");
                    newTransKey = "_sysCfg" + newTransKey;

                    // The metadata entry now holds the new translation key, and the original text
                    // is stored under that key in the translations; on save, the metadata line
                    // reads Store---Receipt---Header---Text=_sysCfgHeaderText.
                    metadataProps.setProperty(transKey, newTransKey);
                    transProps.setProperty(newTransKey, value);
                }

                argLogger.info("Saving modified metadata to: " + metadataFile.getAbsolutePath());
                // Metadata is saved before translations; an error at any step of this file is
                // logged by the catch below, and the loop goes on to the next file.
                metadataHandler.save();

                argLogger.info("Saving metadata translations to: " + newFileUri);
                transHandler.save();

            } catch (ConfigurationException | URISyntaxException | MalformedURLException ex) {
                argLogger.error(ex);
            }
        }
    }

    /**
     * A private custom IO factory that creates UnderscoreStrippingWriter instances.
     */
    private static class MetadataIOFactory extends PropertiesConfiguration.DefaultIOFactory {

        /**
         * PropertiesConfiguration calls this when saving; returning an UnderscoreStrippingWriter
         * here is what changes the keys written to disk.
         */
        @Override
        public PropertiesConfiguration.PropertiesWriter createPropertiesWriter(Writer argOut,
                ListDelimiterHandler argHandler) {
            return new SystemConfigConversionTool.UnderscoreStrippingWriter(
                    argOut, argHandler);
        }
    }

    /**
     * A private custom properties writer that strips a leading underscore from keys before writing them.
     */
    private static class UnderscoreStrippingWriter extends PropertiesConfiguration.PropertiesWriter {

        public UnderscoreStrippingWriter(Writer argWriter,
                ListDelimiterHandler argDelHandler) {

            super(argWriter, argDelHandler);
        }

        @Override
        public void writeProperty(String argKey,
                Object argValue,
                boolean argForceSingleLine) throws IOException {

            String keyToWrite = argKey;

            // Only one leading underscore is removed, so _Foo is written as Foo and __Foo as _Foo;
            // other keys pass through unchanged.
            if (argKey.startsWith("_")) {
                keyToWrite = argKey.substring(1);
            }

            super.writeProperty(keyToWrite, argValue, argForceSingleLine);
        }

    }
}
