package dtv.pos.tools.resourcegap;

import dtv.i18n.DtvResourceBundle;
import dtv.i18n.ResourceType;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.swing.SwingWorker;

/**
 * Processes the missing resources request, doing the actual work. Progress will be updated as the process continues.
 * 
 */
public class MissingResourceProcessor extends SwingWorker<MissingResources, Void> {

    private final List<String> _configPaths;
    private final Locale _compareLocale;
    private final ResourceType _resourceType;

    /**
     * Instantiates a MissingResourceProcessor for the given path, locale and resource type.
     * 
     * @param argPaths
     *            the path to check for resources with.
     * @param argCompareLocale
     *            the locale who's resources will be compared to the default locale.
     * @param argResourceType
     *            the type of resources that will be compared.
     */
    public MissingResourceProcessor(List<String> argPaths, Locale argCompareLocale, ResourceType argResourceType) {
        _configPaths = argPaths;
        _compareLocale = argCompareLocale;
        _resourceType = argResourceType;
    }

    @Override
    protected MissingResources doInBackground() {
        MissingResources missing = new MissingResources(_compareLocale, _resourceType);

        // The bundle is picked by the resource type's property key, so each type is compared only
        // within its own bundle.
        DtvResourceBundle dtvBundle = DtvResourceBundle.getInstance(_resourceType.getPropertyKey());

        // now loop through every resource and set into missing props
        int oldProgress = 0;
        Locale defaultLocale = Locale.getDefault();
        // Keys come from the default locale only, so a key defined just for the compared locale is
        // never reported. An empty key set skips the loop and progress stays at 0.
        Set<String> defaultKeys = dtvBundle.getKeys(_configPaths, defaultLocale);
        // A float index avoids integer division: key 1 of 3 gives 33.3, truncated to 33, and the
        // last key gives 100.
        float index = 0f;
        for (String key : defaultKeys) {
            index++;
            float fProg = index / defaultKeys.size() * 100;
            int progress = (int) fProg;
            // setProgress fires only when the whole percentage changes.
            if (progress != oldProgress) {
                oldProgress = progress;
                setProgress(progress);
            }
            // resolve for given locale and compare
            String compareValue = dtvBundle.getString(_configPaths, key, _compareLocale);
            // A null lookup counts as missing, and the key is recorded with its default-locale
            // value.
            if (compareValue == null) {
                // if it does not exist, put the default into the properties
                String defaultValue = dtvBundle.getString(_configPaths, key, defaultLocale);
                missing.addResource(key, defaultValue);
            }

        }

        return missing;
    }
}
